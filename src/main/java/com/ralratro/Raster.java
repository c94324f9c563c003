package com.ralratro;

/**
 * The one 2D target that glyphs, sprites and lines are drawn into, with the clip that each of them
 * keeps to.
 */
public class Raster {

	public static int[] pixels;
	public static int width;
	public static int clipTop;
	public static int clipBottom;
	public static int clipLeft;
	public static int clipRight;

	/**
	 * Points drawing at a frame buffer of width by height pixels, with the clip set to the whole
	 * of it.
	 */
	public static void setTarget(int[] target, int targetWidth, int targetHeight) {
		pixels = target;
		width = targetWidth;
		setClip(0, 0, targetWidth, targetHeight);
	}

	/**
	 * Right and bottom are exclusive.
	 */
	public static void setClip(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}
}
