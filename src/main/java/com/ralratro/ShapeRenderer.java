package com.ralratro;

public final class ShapeRenderer {

	/**
	 * Draws length pixels to the right of (x, y), clipped to Raster's clip.
	 */
	public static void drawHorizontalLine(int x, int y, int length, int colour) {
		if (y < Raster.clipTop || y >= Raster.clipBottom) {
			return;
		}
		if (x < Raster.clipLeft) {
			length -= Raster.clipLeft - x;
			x = Raster.clipLeft;
		}
		if (x + length > Raster.clipRight) {
			length = Raster.clipRight - x;
		}
		int pos = x + y * Raster.width;
		for (int i = 0; i < length; i++) {
			Raster.pixels[pos + i] = colour;
		}
	}
}
