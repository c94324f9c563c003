/*
 * Sprite built from width * height values read one at a time from a DataReader. Nonzero values get
 * a full alpha byte, and a single zero marks the whole sprite as not opaque.
 */
package com.ralratro;

public final class PixelBitmap extends Sprite {

	public int[] pixels;

	public PixelBitmap(int width, int height, DataReader reader) {
		super(width, height);
		int count = width * height;
		pixels = new int[count];
		for (int i = 0; i != count; i++) {
			int value;
			if ((value = reader.readPixel()) != 0) {
				value |= 0xFF000000;
			} else {
				opaque = false;
			}
			pixels[i] = value;
		}
	}

	@Override
	public final int getPixel(int index) {
		return pixels[index];
	}

	@Override
	public final String toString() {
		return "1\t" + super.toString();
	}
}
