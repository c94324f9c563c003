/*
 * Renders cache model 4151 twice into one 120 by 90 buffer, first shifted by -400 and then
 * unshifted, and checks the box of what is drawn.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ModelTest {

	@Test
	void drawsTheBoxCentredOverTheLastFrame() {
		Model box = Model.getModel(4151);
		int[] pixels = new int[120 * 90];
		// The buffer is not cleared between draws, so anything the first draw left behind would
		// widen the box to the left.
		draw(box, pixels, -400);
		draw(box, pixels, 0);
		int left = 120, right = -1, top = 90, bottom = -1;
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] != 0) {
				left = Math.min(left, i % 120);
				right = Math.max(right, i % 120);
				top = Math.min(top, i / 120);
				bottom = Math.max(bottom, i / 120);
			}
		}
		// About 50 pixels across, with nothing left of the frame drawn 70 pixels to the left.
		assertTrue(right - left > 40 && bottom - top > 40);
		// Columns 0 to 119 give a centre of 59.5.
		assertEquals(59.5, (left + right) / 2.0, 1.5);
		assertEquals(44.5, (top + bottom) / 2.0, 1.5);
	}

	private static void draw(Model model, int[] pixels, int offsetX) {
		Renderer3D.reset();
		Renderer3D.setTarget(90, 120, pixels);
		Renderer3D.centerX = 60;
		Renderer3D.centerY = 45;
		model.render(0, 0, offsetX, 0, 3000, 500);
		Renderer3D.finishFrame();
	}
}
