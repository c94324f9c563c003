package com.ralratro;

/**
 * add changes the vector it is called on; the other operations give a new one.
 */
public final class Vector3 {

	public static final Vector3 ZERO = new Vector3(0, 0, 0);

	private float x;
	private float y;
	private float z;

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public Vector3 add(Vector3 other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Vector3 subtract(Vector3 other) {
		return new Vector3(x - other.x, y - other.y, z - other.z);
	}

	public Vector3 divide(int divisor) {
		return new Vector3(x / divisor, y / divisor, z / divisor);
	}

	/**
	 * The zero vector stays zero.
	 */
	public Vector3 normalize() {
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		return length == 0F ? new Vector3(0, 0, 0) : new Vector3(x / length, y / length, z / length);
	}
}
