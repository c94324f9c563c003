package com.ralratro;

import java.io.UncheckedIOException;
import java.nio.file.NoSuchFileException;
import java.util.HashMap;
import java.util.Map;

/**
 * One pose of an animation: offsets that move whole vertex groups of a model.
 */
public final class AnimationFrame {

	private static final Map<Integer, AnimationFrame> frames = new HashMap<>();

	final int[] groups;
	final int[] offsetsX;
	final int[] offsetsY;
	final int[] offsetsZ;

	private AnimationFrame(int[] groups, int[] offsetsX, int[] offsetsY, int[] offsetsZ) {
		this.groups = groups;
		this.offsetsX = offsetsX;
		this.offsetsY = offsetsY;
		this.offsetsZ = offsetsZ;
	}

	/**
	 * True for -1 and for a frame that the cache lacks.
	 */
	public static boolean isNullFrame(int frameId) {
		return get(frameId) == null;
	}

	/**
	 * Reads the cache's "frames/<id>.txt" once: a vertex group a line, as "group dx dy dz". Blank
	 * lines and lines starting with '#' are skipped. Null for a null frame.
	 */
	static AnimationFrame get(int frameId) {
		if (frameId == -1) {
			return null;
		}
		if (frames.containsKey(frameId)) {
			return frames.get(frameId);
		}
		AnimationFrame frame = null;
		try {
			String[] lines = new String(new Archive("frames").getFile(frameId + ".txt")).split("\n");
			int count = 0;
			int[][] fields = new int[lines.length][];
			for (String line : lines) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					String[] words = line.split("\\s+");
					fields[count++] = new int[] { Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]) };
				}
			}
			frame = new AnimationFrame(new int[count], new int[count], new int[count], new int[count]);
			for (int i = 0; i < count; i++) {
				frame.groups[i] = fields[i][0];
				frame.offsetsX[i] = fields[i][1];
				frame.offsetsY[i] = fields[i][2];
				frame.offsetsZ[i] = fields[i][3];
			}
		} catch (UncheckedIOException e) {
			if (!(e.getCause() instanceof NoSuchFileException)) {
				throw e;
			}
		}
		frames.put(frameId, frame);
		return frame;
	}
}
