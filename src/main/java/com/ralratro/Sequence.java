package com.ralratro;

/**
 * The frames of an animation in the order they play, each with its length in ticks.
 */
public final class Sequence {

	public final int[] frameIds;
	public final int frameCount;
	private final int[] frameLengths;

	public Sequence(int[] frameIds, int[] frameLengths) {
		this.frameIds = frameIds;
		this.frameLengths = frameLengths;
		frameCount = frameIds.length;
	}

	public int getFrameLength(int index) {
		return frameLengths[index];
	}
}
