package com.ralratro;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.GraphicsEnvironment;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.concurrent.TimeUnit;
import java.util.jar.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SplashFrameTest {

	/** The served jar's main. */
	public static class Started {
		public static void main(String[] args) throws IOException {
			Files.writeString(Path.of("started"), "ok");
		}
	}

	@Test
	void downloadsAndStartsTheClient(@TempDir Path dir) throws Exception {
		assumeTrue(!GraphicsEnvironment.isHeadless() && System.getenv("DISPLAY") != null, "needs a display");
		String entry = Started.class.getName().replace('.', '/') + ".class";
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Started.class.getName());
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, mf)) {
			out.putNextEntry(new JarEntry(entry));
			Started.class.getResourceAsStream("/" + entry).transferTo(out);
		}
		byte[] served = jar.toByteArray();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/c.jar", ex -> {
			ex.getResponseHeaders().set("Last-Modified", "Thu, 01 Jan 2015 00:00:00 GMT");
			ex.sendResponseHeaders(200, served.length);
			ex.getResponseBody().write(served);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Path home = Files.createDirectory(dir.resolve("home"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + home, "-Dlauncher.jar=" + url + "c.jar", "-Dlauncher.splash=" + url + "s.png",
				"-cp", Path.of(SplashFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
				"com.ralratro.SplashFrame")
				.directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("launcher.log").toFile()).start();
		try {
			assertTrue(p.waitFor(60, TimeUnit.SECONDS), "launcher did not exit");
			assertArrayEquals(served, Files.readAllBytes(home.resolve("NorthvaleClient.jar")));
			Path marker = dir.resolve("started");
			for (int i = 0; i < 300 && !Files.exists(marker); i++) {
				Thread.sleep(100);
			}
			assertTrue(Files.exists(marker), "the downloaded jar was not started");
		} finally {
			p.destroyForcibly();
			server.stop(0);
		}
	}
}
