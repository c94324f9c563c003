package com.ralratro;

public interface Interpolator {

	/**
	 * Gives a vector that the caller may change.
	 */
	Vector3 sample();
}
