package com.ralratro;

/**
 * Reads the body of a sprite file: colours are three bytes, red first.
 */
public final class DataReader extends Buffer {

	public DataReader(byte[] data) {
		super(data);
	}

	public int readCount() {
		return readUnsignedByte();
	}

	public int readColor() {
		return (readUnsignedByte() << 16) + readUnsignedShort();
	}

	public byte readByte() {
		return readSignedByte();
	}

	/**
	 * 0 is a transparent pixel.
	 */
	public int readPixel() {
		return readColor();
	}
}
