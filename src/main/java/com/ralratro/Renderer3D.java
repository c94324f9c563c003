package com.ralratro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// A plain stand-in for the game's renderer: flat triangles, far first, no depth buffer.
public final class Renderer3D {

	public static int centerX;
	public static int centerY;
	private static int[] pixels;
	private static int width;
	private static int height;
	private static final List<int[]> triangles = new ArrayList<>();

	/**
	 * Starts a frame: forgets the triangles queued for the last one.
	 */
	public static void reset() {
		triangles.clear();
	}

	public static void setTarget(int targetHeight, int targetWidth, int[] target) {
		height = targetHeight;
		width = targetWidth;
		pixels = target;
	}

	/**
	 * Queues a triangle in screen coordinates; depth orders it, larger is farther.
	 */
	static void addTriangle(int depth, int x0, int y0, int x1, int y1, int x2, int y2, int colour) {
		triangles.add(new int[] { depth, x0, y0, x1, y1, x2, y2, colour });
	}

	/**
	 * Clears the target and fills the queued triangles in it, farthest first.
	 */
	public static void finishFrame() {
		Arrays.fill(pixels, 0, width * height, 0);
		triangles.sort((a, b) -> Integer.compare(b[0], a[0]));
		for (int[] t : triangles) {
			fill(t[1], t[2], t[3], t[4], t[5], t[6], t[7]);
		}
		triangles.clear();
	}

	/**
	 * Fills the pixels inside the triangle or on its edges, whichever way it winds.
	 */
	private static void fill(long x0, long y0, long x1, long y1, long x2, long y2, int colour) {
		long area = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
		if (area == 0) {
			return;
		}
		int left = (int) Math.max(0, Math.min(x0, Math.min(x1, x2)));
		int right = (int) Math.min(width - 1, Math.max(x0, Math.max(x1, x2)));
		int top = (int) Math.max(0, Math.min(y0, Math.min(y1, y2)));
		int bottom = (int) Math.min(height - 1, Math.max(y0, Math.max(y1, y2)));
		for (int y = top; y <= bottom; y++) {
			for (int x = left; x <= right; x++) {
				long w0 = (x2 - x1) * (y - y1) - (y2 - y1) * (x - x1);
				long w1 = (x0 - x2) * (y - y2) - (y0 - y2) * (x - x2);
				long w2 = (x1 - x0) * (y - y0) - (y1 - y0) * (x - x0);
				if (area > 0 ? w0 >= 0 && w1 >= 0 && w2 >= 0 : w0 <= 0 && w1 <= 0 && w2 <= 0) {
					pixels[x + y * width] = colour;
				}
			}
		}
	}
}
