/*
 * Builds sprite files in memory, decodes them with SpriteLoader and draws them into a 4 by 3
 * Raster target, comparing the whole pixel array after each draw to check clipping, transparent
 * pixels and translucent blending.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.Test;

class SpriteTest {

	/**
	 * A sprite file as SpriteLoader reads it: an indexed sprite of one colour with its first pixel
	 * transparent.
	 */
	static Sprite indexed(int width, int height, int colour) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(0);
			out.writeShort(width);
			out.writeShort(height);
			out.writeByte(1);
			// The colour goes out as three bytes, so 0xABCDEF is written as AB, then CD EF.
			out.writeByte(colour >> 16);
			out.writeShort(colour);
			out.write(0);
			for (int i = 1; i < width * height; i++) {
				out.write(1);
			}
			return SpriteLoader.decode(bytes.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Test
	void decodedSpritesDrawClippedWithTransparentPixelsLeftAlone() {
		int[] pixels = new int[4 * 3];
		Raster.setTarget(pixels, 4, 3);
		Sprite sprite = indexed(2, 2, 0xABCDEF);
		assertFalse(sprite.opaque);
		// At x -1, y 2 only the sprite's top-right pixel falls inside, landing at index 2 * 4 + 0
		// = 8.
		sprite.drawSprite(-1, 2);
		int c = 0xFFABCDEF;
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, c, 0, 0, 0}, pixels);

		// A pixel sprite: 0 is transparent, any other value drawn opaque.
		byte[] file = {1, 0, 2, 0, 1, 0, 0, 0, 0x11, 0x22, 0x33};
		Sprite bitmap = SpriteLoader.decode(file);
		bitmap.drawSprite(2, 0);
		assertArrayEquals(new int[] {0, 0, 0, 0xFF112233, 0, 0, 0, 0, c, 0, 0, 0}, pixels);
		Raster.setClip(0, 0, 3, 3);
		// Alpha 128 over a zero pixel halves each channel, rounding down: 0x11 to 0x08, 0x22 to
		// 0x11, 0x33 to 0x19, at index 1 * 4 + 2 = 6.
		bitmap.drawTranslucent(1, 1, 128);
		assertArrayEquals(new int[] {0, 0, 0, 0xFF112233, 0, 0, 0x081119, 0, c, 0, 0, 0}, pixels);
	}
}
