/*
 * Holds start and end values for scale, colour, velocity and alpha, plus a particle count that
 * sets how many frames a Particle lives. computeDeltas turns each start-to-end pair into a
 * per-frame step that Particle.update adds. Setters must run before computeDeltas, because
 * changing a value afterwards leaves the deltas as they were. velocityDelta stays null until
 * computeDeltas runs. presets holds the shared instances by index.
 */
package com.ralratro;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ParticleType {

	public static Map registry = new HashMap();

	/**
	 * Seeded with the current time; randomOffset draws from Math.random, not from this generator.
	 */
	public static final Random random = new Random(System.currentTimeMillis());

	private Vector3 origin;

	private float startScale = 1.0F;

	private float endScale = 1.0F;

	/**
	 * With both start and end colour left at -1, computeDeltas yields a colour delta of 0.
	 */
	private int startColour = -1;

	private int endColour = -1;

	private Vector3 startVelocity = Vector3.ZERO;

	private Vector3 endVelocity = Vector3.ZERO;

	public final Interpolator getInterpolator() {
		return this.interpolator;
	}

	private Interpolator interpolator = new ConstantInterpolator(Vector3.ZERO);

	private float startAlpha = 1.0F; // 1,0f

	public final float getStartAlpha() {
		return this.startAlpha;
	}

	public final void setStartAlpha(float a) {
		this.startAlpha = a;
	}

	/**
	 * Every preset steps its alpha toward this fixed end value.
	 */
	private float endAlpha = 0.05F; // 0.05F

	private int particleCount = 1;

	private Vector3 velocityDelta;

	private int colourDelta;

	private float scaleDelta;

    private float alphaDelta;

	private int spawnRate = 1;

	public final float getAlphaDelta() {
		return alphaDelta;
	}

	public final int getSpawnRate() {
		return this.spawnRate;
	}

	public final void setSpawnRate(int rate) {
		this.spawnRate = rate;
	}

	public final void setStartScale(float scale) {
		this.startScale = scale;
	}

	public final float getStartScale() {
		return this.startScale;
	}

	public final void setEndScale(float scale) {
		this.endScale = scale;
	}

	public final int getStartColour() {
		return this.startColour;
	}

	public final void setStartColour(int colour) {
		this.startColour = colour;
	}

	/**
	 * Both bounds are inclusive: randomInt(-1, 1) scales Math.random by 3, truncates to 0, 1 or 2,
	 * then shifts the result to -1, 0 or 1.
	 */
	private static int randomInt(int min, int max) {
		return (int) (Math.random() * (max - min + 1)) + min;
	}

	/**
	 * Jitters x and z by -1, 0 or 1 and leaves y unchanged, so (0, -3, 0) can become (1, -3, -1)
	 * before Particle normalizes it.
	 */
	public final Vector3 randomOffset() {
		return new Vector3(
				this.startVelocity.getX() + randomInt(-1, 1),
				this.startVelocity.getY() + randomInt(0, 0),
				this.startVelocity.getZ() + randomInt(-1, 1));
	}

	public final Vector3 getOrigin() {
		return origin;
	}

	public final void setOrigin(Vector3 origin) {
		this.origin = origin;
	}

	public final void setStartVelocity(Vector3 velocity) {
		this.startVelocity = velocity;
	}

	public final void setEndVelocity(Vector3 velocity) {
		this.endVelocity = velocity;
	}

	public final int getParticleCount() {
		return particleCount;
	}

	public final void setParticleCount(int particleCount) {
		this.particleCount = particleCount;
	}

	public final void setColourDelta(int delta) {
		colourDelta = delta;
	}

	public final float getScaleDelta() {
		return scaleDelta;
	}

	public final Vector3 getVelocityDelta() {
		return velocityDelta;
	}

	public final int getColourDelta() {
		return colourDelta;
	}

	/**
	 * SparkTypeB example: scale (0.05 - 0.9) / 19 ≈ -0.0447 and alpha (0.05 - 0.06) / 19 ≈
	 * -0.000526 per frame. The colour step uses integer division, so a particle count of 0 throws
	 * ArithmeticException there.
	 */
	public final void computeDeltas() {
        scaleDelta = (endScale - startScale) / particleCount;
        colourDelta = (endColour - startColour) / particleCount;
        velocityDelta = endVelocity.subtract(startVelocity).divide(particleCount);
        alphaDelta = (endAlpha - startAlpha) / particleCount;
    }

	/**
	 * The index selects a preset; the shown smoke and spark presets call computeDeltas and then
	 * set the colour delta to 0.
	 */
	public static ParticleType[] presets = new ParticleType[]{
		new SmokeTypeA(),    /*0*/
		new SmokeTypeB(),    /*1*/
		new SmokeTypeC(),    /*2*/
		new SparkTypeA(),    /*3*/
		new SparkTypeB(),    /*4*/
		new ParticleTypeF(), /*5*/
		new ParticleTypeG(), /*6*/
		new ParticleTypeH()  /*7*/
	};
}
