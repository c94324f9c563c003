package com.ralratro;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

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
		try {
			// Download and write the file to the game directory
			out = new BufferedOutputStream(new FileOutputStream(SplashFrame.installDir + SplashFrame.jarFileName));
			final URLConnection urlConn = SplashFrame.jarUrl.openConnection();
			in = urlConn.getInputStream();
			final byte[] buffer = new byte[1024];
			long bytesRead = 0;
			int bytesReadNow;
			final int totalSize = urlConn.getContentLength();
			while ((bytesReadNow = in.read(buffer)) != -1) {
				out.write(buffer, 0, bytesReadNow);
				bytesRead = bytesRead + bytesReadNow;
				final int percentage = (int) ((bytesRead / (double) totalSize) * 100);
				SplashFrame.progressBar.setValue(percentage);
				SplashFrame.progressBar.setString(percentage < 99 ? "Downloading " + SplashFrame.gameName + " - " + percentage + "%" : "Complete");
			}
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
				Thread.sleep(1000);
				SplashFrame.relaunch();
			} catch (IOException | InterruptedException e) {
			}
		}
	}

}
