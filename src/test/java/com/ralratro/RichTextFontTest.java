/*
 * Draws the small font from the title archive into a 200 by 20 buffer refilled with BACKGROUND
 * before each test, counting pixels by exact colour to check tags, colour codes and widths.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RichTextFontTest {

	private static final int BACKGROUND = 0x123456;
	private final RichTextFont font = new RichTextFont(false, "small", new Archive("title"));
	private final int[] pixels = new int[200 * 20];

	@BeforeEach
	void clear() {
		Arrays.fill(pixels, BACKGROUND);
		Raster.setTarget(pixels, 200, 20);
	}

	private int count(int colour) {
		return (int) Arrays.stream(pixels).filter(pixel -> (pixel & 0xFFFFFF) == colour).count();
	}

	private int rightmostDrawn() {
		int right = -1;
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] != BACKGROUND) {
				right = Math.max(right, i % 200);
			}
		}
		return right;
	}

	@Test
	void tagsStyleTheTextAndWidthsMatchWhatIsDrawn() {
		String text = "<col=ff0000>Red</col> green <shad>shadow</shad> <lt><gt><times>";
		font.drawTextLeft(text, 0, 14, 0x00FF00, -1);
		assertTrue(count(0xFF0000) > 0);
		assertTrue(count(0x00FF00) > 0);
		assertTrue(count(0) > 0);
		int width = font.stringWidth(text);
		// The rightmost drawn column must fall within the last three columns before the measured
		// width.
		assertTrue(rightmostDrawn() < width && rightmostDrawn() >= width - 3);
	}

	@Test
	void strikeUnderlineTranslucencyAndBreak() {
		font.drawTextLeft("<str=0000ff>ab</str><u=00ff00>cd</u>", 0, 14, 0xFFFFFF, -1);
		int advance = font.stringWidth("ab");
		// There are exactly as many blue pixels as the advance of "ab": a one-pixel line across
		// it.
		assertEquals(advance, count(0xFF));
		assertEquals(font.stringWidth("cd"), count(0xFF00));
		clear();
		font.drawTextLeft("<trans=128>W<br>W", 0, 14, 0xFFFFFF, -1);
		// Half of white over the background, then opaque white once br resets the style.
		assertTrue(count(0x8899AA) > 0);
		assertTrue(count(0xFFFFFF) > 0);
	}

	@Test
	void imagesAndColourCodes() {
		ImageCache.images = new Dimensions[700];
		// Only slot 680 is filled, so the extra width of 5 and the blue pixels must come from this
		// 5 by 4 sprite.
		ImageCache.images[680] = SpriteTest.indexed(5, 4, 0x0000FF);
		assertEquals(5 + font.stringWidth("x"), font.stringWidth(RichTextFont.colorize("@cr1@x")));
		font.drawTextLeft(RichTextFont.colorize("@cr1@@red@x"), 0, 14, 0xFFFFFF, -1);
		assertEquals(19, count(0x0000FF));
		assertTrue(count(0xFF0000) > 0);
		// 65280 is 0x00FF00.
		assertEquals("<col=65280>a<img=4>", RichTextFont.colorize("@gre@a@des@"));
	}
}
