package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralratro.content.deals.Deal;
import com.ralratro.content.deals.DealManager;
import com.ralratro.interfaces.Widget;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The client as the game server sees it, with rights 2. The game area starts at (126, 84).
 */
class ClientTest {

	private static Client client;
	private static DataInputStream fromClient;
	private static DataOutputStream toClient;

	@BeforeAll
	static void start() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		CompletableFuture<Socket> accepted = CompletableFuture.supplyAsync(() -> {
			try {
				Socket socket = server.accept();
				socket.getOutputStream().write(2);
				return socket;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		client = new Client();
		client.load();
		client.connect("localhost", server.getLocalPort());
		Socket socket = accepted.get();
		socket.setSoTimeout(5000);
		fromClient = new DataInputStream(socket.getInputStream());
		toClient = new DataOutputStream(socket.getOutputStream());
	}

	private static void click(int x, int y, boolean right) {
		client.move(x, y);
		client.cycle();
		client.click(x, y, right);
		client.cycle();
	}

	private static void assertSent(int id) throws Exception {
		assertEquals(185, fromClient.readUnsignedByte());
		assertEquals(id, fromClient.readInt());
	}

	private static void open(int id) throws Exception {
		toClient.writeByte(1);
		toClient.writeInt(id);
		Thread.sleep(200);
		client.cycle();
	}

	private static void setDealTime(int index, int minutes) throws Exception {
		toClient.writeByte(2);
		toClient.writeInt(index);
		toClient.writeInt(minutes);
		Thread.sleep(200);
		client.cycle();
	}

	@Test
	void theServersDealTimeShowsDeal3ToAPlayer() throws Exception {
		// With the other three shown, deal 3 is drawn at y 221.
		((Deal) DealManager.deals.get(2)).active = true;
		client.playerRights = 1;
		// A deal the client doesn't have changes nothing, and the next word still reads.
		setDealTime(9, 5);
		setDealTime(3, 90);
		// Its countdown is drawn in green under its sprite.
		boolean green = false;
		for (int x = 9; x < 60; x++) {
			green |= (Raster.pixels[x + (221 + 35) * 765] & 0xFFFFFF) == 0x008000;
		}
		assertTrue(green);
		click(20, 230, true);
		assertEquals("Open", client.menuActionName[1]);
		assertEquals(2, client.menuActionRow);
		client.click(0, 0, false);
		setDealTime(3, 0);
		client.playerRights = 2;
	}

	@Test
	void dealsGiveTheirMenusAndSendTheirActions() throws Exception {
		assertEquals(2, client.playerRights);
		// Expired, deal 3 shows to rights 2-4 alone.
		client.playerRights = 1;
		click(20, 230, true);
		assertEquals(1, client.menuActionRow);
		client.click(0, 0, false);
		client.playerRights = 2;
		// Deal 0 is drawn at y 56, deal 2 at 166 and deal 3 at 221.
		click(20, 70, false);
		assertSent(500322135);
		click(20, 230, true);
		assertEquals(5, client.menuActionRow);
		assertEquals("Set Item", client.menuActionName[3]);
		// The menu opens at the mouse, each entry 15 pixels, the top entry first.
		click(20, 230 + 4 + 15 + 5, false);
		assertSent(500322143);
		click(20, 175, true);
		click(20, 175 + 4 + 15 + 5, false);
		assertFalse(((Deal) DealManager.deals.get(2)).active);
		// Hide sent nothing, and deal 3 moved up into deal 2's place.
		click(20, 175, false);
		assertSent(500322140);
	}

	@Test
	void interfacesOpenOnTheServersWordAndTheirButtonsWork() throws Exception {
		open(49400);
		// Upgrade, 49439 at (267, 275), shows its hovered state 49440 while hovered.
		client.move(126 + 280, 84 + 285);
		client.cycle();
		client.cycle();
		assertEquals(0x7D6B50, Raster.pixels[126 + 280 + (84 + 285) * 765] & 0xFFFFFF);
		click(126 + 280, 84 + 285, false);
		assertSent(49439);
		click(126 + 400, 84 + 35, false);
		click(126 + 280, 84 + 285, false);
		assertEquals(1, client.menuActionRow);

		// Create mail's first input field, 22720, at (52, 110) takes up to 70 characters.
		open(22706);
		click(126 + 100, 84 + 120, false);
		assertSent(22721);
		for (char key : ("x".repeat(80) + "\b").toCharArray()) {
			client.type(key);
		}
		assertEquals("Enter Text" + "x".repeat(59), Widget.interfaceCache[22720].inputText);

		// The Direct links list, 45001 at (26, 10), scrolls as far as its scrollMax.
		open(45000);
		client.move(126 + 100, 84 + 50);
		client.cycle();
		client.scroll(1000);
		assertEquals(Widget.interfaceCache[45001].scrollMax - 129, Widget.interfaceCache[45001].scrollPosition);

		// A screen's close button, 40000 at (420, 24).
		open(25356);
		click(126 + 425, 84 + 29, false);
		click(126 + 60, 84 + 60, false);
		assertEquals(1, client.menuActionRow);
	}

	@Test
	void everyInterfaceIsACompleteTree() {
		for (int id : new int[] {49400, 59600, 22625, 22706, 25546, 45000, 25356, 22746, 23746}) {
			assertComplete(Widget.interfaceCache[id]);
		}
		Widget lobby = Widget.interfaceCache[22625];
		assertEquals(22626, lobby.children[0]);
		assertEquals(25, lobby.childX[1]);
		assertEquals(95, lobby.childY[1]);
	}

	private static void assertComplete(Widget widget) {
		assertNotNull(widget);
		if (widget.children != null) {
			for (int child : widget.children) {
				assertComplete(Widget.interfaceCache[child]);
			}
		}
	}
}
