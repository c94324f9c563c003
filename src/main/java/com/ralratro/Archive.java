package com.ralratro;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * A folder of the cache, one file an entry. The cache is the folder named by the system property
 * "cache", by default "cache" in the working directory.
 */
public final class Archive {

	public static String root = System.getProperty("cache", "cache");

	private final File folder;

	public Archive(String name) {
		folder = new File(root, name);
	}

	public byte[] getFile(String name) {
		try {
			return Files.readAllBytes(new File(folder, name).toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String[] list() {
		String[] names = folder.list();
		return names == null ? new String[0] : names;
	}
}
