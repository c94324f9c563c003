package com.ralratro;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JOptionPane;

final class DownloadThread extends Thread {

	private SplashFrame owner;

	DownloadThread(SplashFrame splash) {
		owner = splash;
	}

	@Override
	public final void run() {
		// The output stream write to the jar file
		OutputStream out = null;
		// The input stream to read from the jar file
		InputStream in = null;
		final File jar = new File(SplashFrame.installDir + SplashFrame.jarFileName);
		// Written beside the jar and moved over it once whole, so a failed download keeps the installed client
		final File part = new File(jar.getPath() + ".part");
		try {
			// Download and write the file to the game directory
			out = new BufferedOutputStream(new FileOutputStream(part));
			final URLConnection urlConn = SplashFrame.jarUrl.openConnection();
			in = urlConn.getInputStream();
			final byte[] buffer = new byte[1024];
			long bytesRead = 0;
			int bytesReadNow;
			final int totalSize = urlConn.getContentLength();
			while ((bytesReadNow = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesReadNow);
				bytesRead = bytesRead + bytesReadNow;
				final int percentage = totalSize > 0 ? (int) ((bytesRead / (double) totalSize) * 100) : 0;
				SplashFrame.progressBar.setValue(percentage);
				SplashFrame.progressBar.setString(percentage < 99 ? "Downloading " + SplashFrame.gameName + " - " + percentage + "%" : "Complete");
			}
			// A dropped connection ends the stream early without an error
			if (totalSize > 0 && bytesRead < totalSize) {
				throw new IOException("The download ended after " + bytesRead + " of " + totalSize + " bytes");
			}
			out.close();
			Files.move(part.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
			SplashFrame.progressBar.setValue(100);
			SplashFrame.progressBar.setString("Complete");
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				// gone already once moved over the jar
				part.delete();
				if (!jar.exists()) {
					SplashFrame.progressBar.setString("Download failed");
					JOptionPane.showMessageDialog(owner, "The " + SplashFrame.gameName + " client could not be downloaded.", "Download Failed", JOptionPane.ERROR_MESSAGE);
					System.exit(1);
				}
				Thread.sleep(1000);
				SplashFrame.relaunch();
			} catch (IOException | InterruptedException e) {
			}
		}
	}

}
