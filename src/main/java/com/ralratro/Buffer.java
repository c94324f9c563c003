/*
 * Big-endian reads and writes over a fixed array, each advancing position by its width; nothing
 * checks bounds, so running past payload throws ArrayIndexOutOfBoundsException.
 */
package com.ralratro;

/**
 * Bytes read and written big-endian from position.
 */
public class Buffer {

	public final byte[] payload;
	public int position;

	public Buffer(byte[] payload) {
		this.payload = payload;
	}

	public final int readUnsignedByte() {
		return payload[position++] & 0xff;
	}

	public final byte readSignedByte() {
		return payload[position++];
	}

	public final int readUnsignedShort() {
		// The high byte is read first because Java evaluates operands left to right; bytes 0x12
		// 0x34 give 0x1234.
		return (readUnsignedByte() << 8) + readUnsignedByte();
	}

	/**
	 * Starts an outgoing frame: its opcode, one byte.
	 */
	public final void createFrame(int opcode) {
		payload[position++] = (byte) opcode;
	}

	public final void writeInt(int value) {
		payload[position++] = (byte) (value >> 24);
		payload[position++] = (byte) (value >> 16);
		payload[position++] = (byte) (value >> 8);
		payload[position++] = (byte) value;
	}
}
