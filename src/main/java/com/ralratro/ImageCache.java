package com.ralratro;

/**
 * The client's sprites by id, filled by SpriteLoader.load.
 */
public final class ImageCache {

	public static Dimensions[] images = new Dimensions[0];
}
