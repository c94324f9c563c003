/*
 * Each sample returns a fresh copy of one fixed vector, so callers may change it freely.
 */
package com.ralratro;

public final class ConstantInterpolator implements Interpolator {

	private final Vector3 value;

	public ConstantInterpolator(Vector3 value) {
		this.value = value;
	}

	@Override
	public Vector3 sample() {
		return new Vector3(value.getX(), value.getY(), value.getZ());
	}
}
