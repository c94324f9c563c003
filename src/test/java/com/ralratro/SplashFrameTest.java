/*
 * Runs SplashFrame in a separate JVM against a local HTTP server that serves a jar whose main
 * writes a marker file. The tests check that the jar lands in a temporary home and is started, and
 * that an installed copy starts when the server is down. They also check that a cut-off download
 * installs nothing while the launcher stays open. Each test is skipped without a display.
 */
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SplashFrameTest {

	/** The served jar's main. */
	public static class Started {
		/**
		 * assertStarted looks for this file in dir, the launcher's working directory.
		 */
		public static void main(String[] args) throws IOException {
			Files.writeString(Path.of("started"), "ok");
		}
	}

	@TempDir
	Path dir;
	Path home;
	byte[] served;

	@BeforeEach
	void makeTheJar() throws Exception {
		assumeTrue(!GraphicsEnvironment.isHeadless() && System.getenv("DISPLAY") != null, "needs a display");
		// The jar holds only Started's class file, copied from the test classpath, and a manifest
		// naming it as the main class.
		String entry = Started.class.getName().replace('.', '/') + ".class";
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		mf.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Started.class.getName());
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(jar, mf)) {
			out.putNextEntry(new JarEntry(entry));
			Started.class.getResourceAsStream("/" + entry).transferTo(out);
		}
		served = jar.toByteArray();
		home = Files.createDirectory(dir.resolve("home"));
	}

	/** Serves the jar at c.jar, the first {@code sent} bytes of it only, and returns the server's URL. */
	HttpServer serve(int sent) throws IOException {
		// Port 0 lets the system pick a free port; no context serves s.png.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/c.jar", ex -> {
			ex.getResponseHeaders().set("Last-Modified", "Thu, 01 Jan 2015 00:00:00 GMT");
			ex.sendResponseHeaders(200, served.length);
			// When sent equals the length, the whole jar goes out; when it is 0, no byte of the
			// body is written.
			ex.getResponseBody().write(served, 0, sent);
			ex.close(); // with fewer bytes than the length this drops the connection
		});
		server.start();
		return server;
	}

	Process launch(String url) throws Exception {
		// The launcher's output goes to launcher.log, which the broken-download test polls, and
		// user.home makes it install into home.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + home, "-Dlauncher.jar=" + url + "c.jar", "-Dlauncher.splash=" + url + "s.png",
				"-cp", Path.of(SplashFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString(),
				"com.ralratro.SplashFrame")
				.directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("launcher.log").toFile()).start();
	}

	void assertStarted(Process p) throws Exception {
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), "launcher did not exit");
		assertArrayEquals(served, Files.readAllBytes(home.resolve("NorthvaleClient.jar")));
		Path marker = dir.resolve("started");
		// The launcher may exit before the client has written the marker, so this polls for up to
		// 300 × 100 ms = 30 s.
		for (int i = 0; i < 300 && !Files.exists(marker); i++) {
			Thread.sleep(100);
		}
		assertTrue(Files.exists(marker), "the client was not started");
	}

	@Test
	void downloadsAndStartsTheClient() throws Exception {
		HttpServer server = serve(served.length);
		Process p = launch("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			assertStarted(p);
		} finally {
			p.destroyForcibly();
			server.stop(0);
		}
	}

	@Test
	void startsTheInstalledClientWhenTheServerIsDown() throws Exception {
		Files.write(home.resolve("NorthvaleClient.jar"), served);
		HttpServer server = serve(0);
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Stopping the server leaves a URL on which nothing listens.
		server.stop(0);
		Process p = launch(url);
		try {
			assertStarted(p);
		} finally {
			p.destroyForcibly();
		}
	}

	@Test
	void aBrokenDownloadInstallsNothing() throws Exception {
		HttpServer server = serve(served.length / 2);
		Process p = launch("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		try {
			Path log = dir.resolve("launcher.log");
			// Waits up to 600 × 100 ms = 60 s for the launcher to log the end of the download,
			// then 500 ms more before checking.
			for (int i = 0; i < 600 && p.isAlive() && !Files.readString(log).contains("ended after"); i++) {
				Thread.sleep(100);
			}
			Thread.sleep(500);
			assertFalse(Files.exists(home.resolve("NorthvaleClient.jar")), "a broken jar was installed");
			assertTrue(p.isAlive(), "the launcher did not stay to show the failure");
		} finally {
			p.destroyForcibly();
			server.stop(0);
		}
	}
}
