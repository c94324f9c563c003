/*
 * Runs the window's game loop. load builds fonts, sprites, graphics and interfaces, connect opens
 * the socket, and a Swing timer then calls cycle every 20 ms to read server words, send outStream,
 * redraw and repaint. Drawing walks the open interface's widget tree and records which button,
 * container and scrolling list lie under the mouse. The right-click menu, clicks and wheel
 * scrolling all act on those results from the last draw. Menu rows fill menuActionName and
 * menuActionID from row 0, Cancel, upward, and the highest row is the left-click action.
 */
package com.ralratro;

import com.ralratro.content.deals.Deal;
import com.ralratro.content.deals.DealManager;
import com.ralratro.interfaces.InterfaceLoader;
import com.ralratro.interfaces.Widget;
import com.ralratro.ui.screen.CasinoLobbyScreen;
import com.ralratro.ui.screen.CreateMailScreen;
import com.ralratro.ui.screen.DailyNpcScreen;
import com.ralratro.ui.screen.DirectLinksScreen;
import com.ralratro.ui.screen.MailBoxScreen;
import com.ralratro.ui.screen.WeeklyBossScreen;
import com.ralratro.ui.screen.WeeklyBossVipScreen;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The game client. With the game server it keeps one socket: the server sends one byte, the
 * player's rights, then words of an opcode byte and four-byte ints: 1 and an interface id to open,
 * or 2, a deal's index and its minutes; the client sends what is written to outStream, frames of
 * an opcode byte and a four-byte int.
 */
public final class Client extends JPanel {

	private static final int frameWidth = 765;
	public static int frameHeight = 503;
	/**
	 * cycle sends bytes 0 to position, then rewinds position to 0 even with no socket, so frames
	 * queued while offline are dropped.
	 */
	public static final Buffer outStream = new Buffer(new byte[5000]);

	/**
	 * Interfaces are laid out for a game area of 512x334, centred here in the window.
	 */
	private static final int gameAreaX = (frameWidth - 512) / 2;
	/**
	 * Computed once at class load from frameHeight's first value: (503 - 334) / 2 = 84, and
	 * gameAreaX is (765 - 512) / 2 = 126.
	 */
	private static final int gameAreaY = (frameHeight - 334) / 2;

	public int playerRights;
	public final String[] menuActionName = new String[500];
	public final int[] menuActionID = new int[500];
	/**
	 * Counts the used menu rows; the 500-entry arrays bound it.
	 */
	public int menuActionRow;
	public RichTextFont smallText;

	private final BufferedImage image = new BufferedImage(frameWidth, frameHeight, BufferedImage.TYPE_INT_RGB);
	private DataInputStream in;
	private OutputStream out;
	/**
	 * -1 while the pointer is outside the window, so no region with non-negative bounds matches.
	 */
	private int mouseX = -1;
	private int mouseY = -1;
	private int openInterfaceId = -1;
	private boolean menuOpen;
	private int menuX;
	private int menuY;
	private int menuWidth;
	private int menuHeight;
	private Widget hoveredButton;
	private Widget hoveredParent;
	private Widget hoveredList;
	/**
	 * Kept from one draw to the next: a hoverOnly child is drawn only when its id equals the
	 * hoverId of the button hovered in the previous draw.
	 */
	private int hoveredId = -1;
	private Widget inputField;

	/**
	 * Loads the cache and builds every interface.
	 */
	public void load() {
		// Raster draws straight into the image's own int array, so paintComponent shows it without
		// copying.
		Raster.setTarget(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), frameWidth, frameHeight);
		Archive title = new Archive("title");
		Widget.fonts = new RichTextFont[] {new RichTextFont(false, "small", title), new RichTextFont(false, "regular", title), new RichTextFont(false, "bold", title)};
		smallText = Widget.fonts[0];
		SpriteLoader.load();
		GraphicDefinition.load();
		InterfaceLoader.loadGearEnhancement();
		InterfaceLoader.loadClaimPrize(Widget.fonts);
		new CasinoLobbyScreen().register();
		new CreateMailScreen().register();
		new DailyNpcScreen().register();
		new DirectLinksScreen().register();
		new MailBoxScreen().register();
		new WeeklyBossScreen().register();
		new WeeklyBossVipScreen().register();
	}

	public void connect(String host, int port) {
		try {
			Socket socket = new Socket(host, port);
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
			// If the socket cannot be opened, in and out stay null and cycle skips all socket
			// work.
			playerRights = in.readUnsignedByte();
		} catch (IOException e) {
			System.out.println("No game server at " + host + ":" + port + ": " + e);
		}
	}

	/**
	 * One tick: the server's words, a frame drawn, and what outStream holds sent.
	 */
	public void cycle() {
		try {
			// An opcode other than 1 or 2 consumes only its own byte, and the next byte is read as
			// a new opcode.
			while (in != null && in.available() >= 5) {
				int opcode = in.readUnsignedByte();
				if (opcode == 1) {
					openInterface(in.readInt());
				} else if (opcode == 2) {
					// Arguments are read left to right: the deal's index first, then the minutes.
					setDealTime(in.readInt(), in.readInt());
				}
			}
			if (out != null && outStream.position > 0) {
				out.write(outStream.payload, 0, outStream.position);
				out.flush();
			}
		} catch (IOException e) {
			System.out.println("Lost the game server: " + e);
			in = null;
			out = null;
		}
		// Runs whether or not a send happened, so queued frames never carry over to the next tick.
		outStream.position = 0;
		draw();
		repaint();
	}

	public void openInterface(int id) {
		openInterfaceId = id;
		// Typing then goes to no field until a field of the new interface is clicked.
		inputField = null;
	}

	/**
	 * Deal 3 counts down to DealManager.endTime, the others to their own expiryTime.
	 */
	private void setDealTime(int index, int minutes) {
		Deal deal = DealManager.deals.get(index);
		if (deal == null) {
			return;
		}
		deal.setDurationMinutes(minutes);
		if (index == 3) {
			DealManager.endTime = deal.expiryTime;
		}
	}

	private void draw() {
		Arrays.fill(Raster.pixels, 0);
		// An id of -1 or one outside the cache draws no interface.
		Widget open = openInterfaceId >= 0 && openInterfaceId < Widget.interfaceCache.length ? Widget.interfaceCache[openInterfaceId] : null;
		// Hover results are rebuilt while drawing; the last matching widget drawn wins.
		hoveredButton = null;
		hoveredParent = null;
		hoveredList = null;
		if (open != null) {
			drawInterface(open, gameAreaX, gameAreaY);
		}
		hoveredId = hoveredButton != null ? hoveredButton.hoverId : -1;
		DealManager.drawDeals(this);
		// Returning here freezes the rows while the menu is open, so a click picks from the
		// entries the menu was opened with.
		if (menuOpen) {
			drawMenu();
			return;
		}
		menuActionName[0] = "Cancel";
		menuActionRow = 1;
		if (hoveredButton != null) {
			menuActionName[1] = hoveredButton.tooltip;
			menuActionID[1] = hoveredButton.id;
			menuActionRow = 2;
		}
		DealManager.openDealMenu(this);
		if (menuActionRow > 1) {
			// Drawn only when an action exists besides Cancel, with its baseline at y 15.
			smallText.drawTextLeft(RichTextFont.colorize(menuActionName[menuActionRow - 1]), 4, 15, 0xFFFFFF, 0);
		}
	}

	/**
	 * Draws a container's children with its origin at (x, y); a container that scrolls is clipped
	 * to its box.
	 */
	private void drawInterface(Widget layer, int x, int y) {
		if (layer.children == null) {
			return;
		}
		// The caller's clip is saved and restored after the children, so a list's clip narrows
		// only its own subtree.
		int clipLeft = Raster.clipLeft;
		int clipTop = Raster.clipTop;
		int clipRight = Raster.clipRight;
		int clipBottom = Raster.clipBottom;
		if (layer.scrollMax > 0) {
			// Intersects the list's box with the current clip, so a nested list never draws
			// outside its parents.
			Raster.setClip(Math.max(x, clipLeft), Math.max(y, clipTop), Math.min(x + layer.width, clipRight), Math.min(y + layer.height, clipBottom));
			if (mouseInClip()) {
				hoveredList = layer;
			}
		}
		for (int i = 0; i < layer.children.length; i++) {
			Widget child = Widget.interfaceCache[layer.children[i]];
			int childX = x + layer.childX[i];
			// Scrolling lifts the children by scrollPosition; a child at childY 40 in a list
			// scrolled 30 draws 10 below the list's top.
			int childY = y + layer.childY[i] - layer.scrollPosition;
			// Checked before the hover test, so a hidden hoverOnly child can never be hovered.
			if (child.hoverOnly && child.id != hoveredId) {
				continue;
			}
			// Only inside the current clip, so a button scrolled out of its list cannot be
			// clicked; the bounds are inclusive, hence the -1.
			if (child.tooltip != null && mouseInClip() && mouseInRegion(childX, childY, childX + child.width - 1, childY + child.height - 1)) {
				hoveredButton = child;
				hoveredParent = layer;
			}
			// Type 0 containers recurse, type 4 draws text and type 5 draws a sprite; other types
			// draw nothing.
			if (child.type == 0) {
				drawInterface(child, childX, childY);
			} else if (child.type == 4) {
				// Text inside an input container shows what was typed there in place of its own
				// message.
				drawText(child, layer.inputEnabled ? layer.inputText : child.message, childX, childY);
			} else if (child.type == 5) {
				child.sprite.drawSprite(childX, childY);
			}
		}
		Raster.setClip(clipLeft, clipTop, clipRight, clipBottom);
	}

	/**
	 * A text's lines break at a backslash followed by n, as the interfaces write them.
	 */
	private void drawText(Widget text, String message, int x, int y) {
		String[] lines = RichTextFont.colorize(message).split("\\\\n");
		int shadow = text.textShadow ? 0 : -1;
		for (int line = 0; line < lines.length; line++) {
			if (text.centerText) {
				// The baseline is 13 below the top and lines are 14 apart, so line index 2 sits at
				// y + 41.
				text.font.drawTextCentered(lines[line], x, y + 13 + line * 14, text.textColor, shadow);
			} else {
				text.font.drawTextLeft(lines[line], x, y + 13 + line * 14, text.textColor, shadow);
			}
		}
	}

	/**
	 * The menu lists its entries from the top one, menuActionRow - 1, down to Cancel.
	 */
	private void drawMenu() {
		for (int row = 0; row < menuHeight; row++) {
			// The two top and two bottom rows take the lighter colour as a border.
			ShapeRenderer.drawHorizontalLine(menuX, menuY + row, menuWidth, row < 2 || row >= menuHeight - 2 ? 0x726451 : 0x5D5447);
		}
		for (int row = 0; row < menuActionRow; row++) {
			// Rows are 15 high starting 4 below the top, highest index first; with 3 rows, row 2
			// sits at menuY + 4 and Cancel at menuY + 34.
			int top = menuY + 4 + (menuActionRow - 1 - row) * 15;
			int colour = mouseInRegion(menuX, top, menuX + menuWidth - 1, top + 14) ? 0xFFFF00 : 0xFFFFFF;
			smallText.drawTextLeft(RichTextFont.colorize(menuActionName[row]), menuX + 4, top + 13, colour, 0);
		}
	}

	private void openMenu() {
		menuWidth = 0;
		for (int row = 0; row < menuActionRow; row++) {
			// The 8 leaves 4 pixels on each side of the widest entry.
			menuWidth = Math.max(menuWidth, smallText.stringWidth(RichTextFont.colorize(menuActionName[row])) + 8);
		}
		// 15 per row plus 4 above and 4 below.
		menuHeight = menuActionRow * 15 + 8;
		// Centred on the mouse across and opened downward, then kept inside the window; 100 wide
		// at mouseX 740 gives min(690, 665) = 665.
		menuX = Math.max(0, Math.min(mouseX - menuWidth / 2, frameWidth - menuWidth));
		menuY = Math.max(0, Math.min(mouseY, frameHeight - menuHeight));
		menuOpen = true;
	}

	/**
	 * An entry's id goes to DealManager first; a widget's button then closes the interface or
	 * sends its id as frame 185.
	 */
	private void doAction(int row) {
		int id = menuActionID[row];
		// Row 0 is Cancel and does nothing; DealManager sees the id first, and a true result
		// consumes it.
		if (row == 0 || DealManager.handleAction(id)) {
			return;
		}
		Widget widget = id >= 0 && id < Widget.interfaceCache.length ? Widget.interfaceCache[id] : null;
		if (widget == null) {
			return;
		}
		if (widget.actionType == Widget.CLOSE) {
			openInterface(-1);
			return;
		}
		// The frame is only queued here and goes out on the next cycle.
		outStream.createFrame(185);
		outStream.writeInt(id);
	}

	public void move(int x, int y) {
		mouseX = x;
		mouseY = y;
	}

	/**
	 * Left click does the top entry; right click shows the menu, and a click picks an entry.
	 */
	public void click(int x, int y, boolean right) {
		move(x, y);
		if (menuOpen) {
			menuOpen = false;
			// Reverses the row placement of drawMenu: with 3 rows, y = menuY + 35 gives 31 / 15 =
			// 2 and row 3 - 1 - 2 = 0, Cancel. A click below the last row yields a negative row
			// and is ignored, but any click closes the menu.
			int row = menuActionRow - 1 - (y - menuY - 4) / 15;
			if (x >= menuX && x < menuX + menuWidth && y >= menuY + 4 && row >= 0) {
				doAction(row);
			}
		} else if (right) {
			openMenu();
		} else {
			// Clicking a button inside an input container also focuses that container for typing.
			if (hoveredParent != null && hoveredParent.inputEnabled) {
				inputField = hoveredParent;
			}
			// With only Cancel listed this is row 0 and does nothing.
			doAction(menuActionRow - 1);
		}
	}

	/**
	 * Typing goes to the input field last clicked, up to its maxInputSize.
	 */
	public void type(char key) {
		if (inputField == null) {
			return;
		}
		String text = inputField.inputText;
		// Backspace removes the last character; only printable ASCII, 32 to 126, is appended.
		if (key == '\b' && !text.isEmpty()) {
			inputField.inputText = text.substring(0, text.length() - 1);
		} else if (key >= ' ' && key < 127 && text.length() < inputField.maxInputSize) {
			inputField.inputText = text + key;
		}
	}

	public void scroll(int amount) {
		if (hoveredList != null) {
			// Kept between 0 and scrollMax - height: with scrollMax 300, height 200 and position
			// 90, a +30 step stops at 100. A list shorter than its box stays at 0.
			hoveredList.scrollPosition = Math.max(0, Math.min(hoveredList.scrollPosition + amount, hoveredList.scrollMax - hoveredList.height));
		}
	}

	public boolean mouseInRegion(int x1, int y1, int x2, int y2) {
		return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
	}

	private boolean mouseInClip() {
		// Clip right and bottom are exclusive, hence the -1 for the inclusive bounds of
		// mouseInRegion.
		return mouseInRegion(Raster.clipLeft, Raster.clipTop, Raster.clipRight - 1, Raster.clipBottom - 1);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(image, 0, 0, null);
	}

	/**
	 * Starts the client against the game server named by the system properties server.host and
	 * server.port.
	 */
	public static void main(String[] args) {
		Client client = new Client();
		client.load();
		// Loading and connecting run on the main thread before the window exists; the window opens
		// even if connect failed.
		client.connect(System.getProperty("server.host", "localhost"), Integer.getInteger("server.port", 43594));
		SwingUtilities.invokeLater(() -> {
			MouseAdapter mouse = new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					client.click(e.getX(), e.getY(), SwingUtilities.isRightMouseButton(e));
				}

				@Override
				public void mouseMoved(MouseEvent e) {
					client.move(e.getX(), e.getY());
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					mouseMoved(e);
				}

				@Override
				public void mouseExited(MouseEvent e) {
					client.move(-1, -1);
				}

				@Override
				public void mouseWheelMoved(MouseWheelEvent e) {
					// Each notch moves 30 pixels; a positive rotation raises scrollPosition.
					client.scroll(e.getWheelRotation() * 30);
				}
			};
			client.addMouseListener(mouse);
			client.addMouseMotionListener(mouse);
			client.addMouseWheelListener(mouse);
			client.addKeyListener(new KeyAdapter() {
				@Override
				public void keyTyped(KeyEvent e) {
					client.type(e.getKeyChar());
				}
			});
			// Without focus the panel would get no keyTyped events.
			client.setFocusable(true);
			client.setPreferredSize(new Dimension(frameWidth, frameHeight));
			JFrame frame = new JFrame("Northvale");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setResizable(false);
			frame.add(client);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			client.requestFocusInWindow();
			// A Swing Timer fires on the event thread, so cycle never overlaps the mouse and key
			// handlers.
			new Timer(20, e -> client.cycle()).start();
		});
	}
}
