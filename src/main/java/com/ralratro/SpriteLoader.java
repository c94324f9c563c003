package com.ralratro;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads sprites from the cache's "sprites" folder: "<id>.dat" by id, and "<set>/<index>.dat" for
 * a named set such as "Interfaces/CardGame/sprite". A file holds a format byte (0 indexed, 1
 * pixels, as the decoders' toString starts), the width and height as unsigned shorts, then what
 * IndexedSprite or PixelBitmap reads through DataReader.
 */
public final class SpriteLoader {

	private static final Map<String, Sprite> setSprites = new HashMap<>();

	public static void load() {
		Archive archive = new Archive("sprites");
		Map<Integer, Sprite> sprites = new HashMap<>();
		for (String name : archive.list()) {
			if (name.matches("\\d+\\.dat")) {
				sprites.put(Integer.parseInt(name.substring(0, name.length() - 4)), decode(archive.getFile(name)));
			}
		}
		Dimensions[] images = new Dimensions[sprites.isEmpty() ? 0 : Collections.max(sprites.keySet()) + 1];
		sprites.forEach((id, sprite) -> images[id] = sprite);
		ImageCache.images = images;
	}

	public static Dimensions getSprite(int id, int unused1, int unused2) {
		return id >= 0 && id < ImageCache.images.length ? ImageCache.images[id] : null;
	}

	/**
	 * Each sprite of a set is read once; a button asks for its sprite's size and then for the
	 * sprite itself.
	 */
	public static Sprite getSprite(String set, int index) {
		return setSprites.computeIfAbsent(set + "/" + index + ".dat", name -> decode(new Archive("sprites").getFile(name)));
	}

	public static Sprite decode(byte[] data) {
		DataReader reader = new DataReader(data);
		int format = reader.readUnsignedByte();
		int width = reader.readUnsignedShort();
		int height = reader.readUnsignedShort();
		return format == 0 ? new IndexedSprite(width, height, reader, false) : new PixelBitmap(width, height, reader);
	}
}
