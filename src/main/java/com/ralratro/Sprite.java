package com.ralratro;

/**
 * A decoded sprite; it draws as it is.
 */
public abstract class Sprite extends Dimensions {

	/**
	 * True until a decoder finds a transparent pixel.
	 */
	public boolean opaque = true;

	public Sprite(int width, int height) {
		super(width, height);
	}

	/**
	 * The fields of a sprite file's header that follow its format byte.
	 */
	@Override
	public String toString() {
		return width + "\t" + height;
	}
}
