package com.ralratro;

/**
 * Something of width by height pixels that draws into Raster. A pixel of 0 is transparent and is
 * skipped.
 */
public abstract class Dimensions {

	public final int width;
	public final int height;

	protected Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public abstract int getPixel(int index);

	public final void draw(int x, int y) {
		drawTranslucent(x, y, 256);
	}

	public final void drawSprite(int x, int y) {
		draw(x, y);
	}

	/**
	 * Alpha runs to 256, which is opaque; per channel the result is (old*(256-alpha) +
	 * colour*alpha) >> 8, as RichTextFont blends its glyphs.
	 */
	public final void drawTranslucent(int x, int y, int alpha) {
		for (int row = Math.max(0, Raster.clipTop - y); row < height && y + row < Raster.clipBottom; row++) {
			for (int col = Math.max(0, Raster.clipLeft - x); col < width && x + col < Raster.clipRight; col++) {
				int colour = getPixel(col + row * width);
				if (colour == 0) {
					continue;
				}
				int pos = x + col + (y + row) * Raster.width;
				if (alpha < 256) {
					int old = Raster.pixels[pos];
					colour = ((((colour & 0xFF00FF) * alpha + (old & 0xFF00FF) * (256 - alpha)) & 0xFF00FF00)
							+ (((colour & 0xFF00) * alpha + (old & 0xFF00) * (256 - alpha)) & 0xFF0000)) >> 8;
				}
				Raster.pixels[pos] = colour;
			}
		}
	}
}
