/*
 * Stand-in for the game server, which we don't have. It accepts one client at a time on this
 * machine, sends it the rights given on the command line, opens each interface id typed on its
 * console, sets a deal's time from "deal INDEX MINUTES" and prints every frame the client sends.
 *
 * Protocol: the server sends one byte, the player's rights, then words of an opcode byte and
 * four-byte ints: 1 and an interface id to open, or 2, a deal's index and its minutes; the client
 * sends frames of an opcode byte and a four-byte int, printed as "opcode id".
 *
 * Run: java stubs/GameServer.java [rights] [port]   (defaults 0 and 43594)
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Scanner;

public class GameServer {

	private static volatile DataOutputStream client;

	public static void main(String[] args) throws IOException {
		int rights = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 43594;
		ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		System.out.println("Game server stand-in on port " + port + ", rights " + rights + "; type an interface id to open it, or deal INDEX MINUTES");
		Thread console = new Thread(() -> {
			Scanner scanner = new Scanner(System.in);
			while (scanner.hasNextLine()) {
				String word = scanner.nextLine().trim();
				String[] parts = word.split("\\s+");
				try {
					if (parts[0].equals("deal") && parts.length == 3) {
						int index = Integer.parseInt(parts[1]);
						int minutes = Integer.parseInt(parts[2]);
						client.writeByte(2);
						client.writeInt(index);
						client.writeInt(minutes);
					} else {
						int id = Integer.parseInt(word);
						client.writeByte(1);
						client.writeInt(id);
					}
					client.flush();
				} catch (NumberFormatException | IOException | NullPointerException e) {
					System.out.println("Not sent: " + word);
				}
			}
		});
		console.setDaemon(true);
		console.start();
		while (true) {
			try (Socket socket = server.accept()) {
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeByte(rights);
				out.flush();
				client = out;
				System.out.println("Client connected");
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					int opcode = in.readUnsignedByte();
					System.out.println(opcode + " " + in.readInt());
				}
			} catch (EOFException e) {
				System.out.println("Client left");
			} catch (IOException e) {
				System.out.println("Client lost: " + e);
			}
			client = null;
		}
	}
}
