/*
 * Each particle takes its starting colour, scale and alpha from a ParticleType and keeps the type
 * for later updates. Every update call advances a frame counter and adds the type's per-frame
 * deltas to colour, scale, velocity and alpha. Once the counter reaches the type's particle count,
 * the particle is marked finished and stops changing.
 */
package com.ralratro;

public final class Particle {
	
	private int frame = 0;

	private int colour;

	private float scale;

	private Vector3 velocity;
	private Vector3 position;

	private float alpha;
	private float startAlpha;

	private int lifetime;

	private boolean finished = false;


	/**
	 * The type of particle
	 */
	private ParticleType type = null;

	/**
	 * Velocity is the type's start velocity plus a random offset, then normalized; position is an
	 * interpolator sample combined with the given position.
	 */
	public Particle(ParticleType type, Vector3 position, int lifetime) {
		this(type.getStartColour(), type.getStartScale(), type.randomOffset().normalize(), type.getInterpolator().sample().add(position), type.getStartAlpha(), lifetime);
		this.type = type;
	}

	private Particle(int colour, float scale, Vector3 velocity, Vector3 position, float alpha, int lifetime) {
		this.colour = colour;
		this.scale = scale;
		this.position = position;
		this.velocity = velocity;
		this.alpha = alpha;
		this.lifetime = lifetime;
		this.startAlpha = alpha;
	}

	public final int getLifetime() {
		return lifetime;
	}

	public final int getColour() {
		return colour;
	}

	public final float getAlpha() {
		return alpha;
	}

	public final void clearAlpha(float start) {
		this.alpha = 0F;
	}

	public final float getScale() {
		return scale;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final ParticleType getType() {
		return type;
	}

	public final Vector3 getPosition() {
		return position;
	}

	public final void update() {
		if (type == null) {
			return;
		}

		frame++;

		// With 19, the value every shown preset uses, deltas apply on frames 1 to 18 and the 19th
		// call sets finished.
		if (frame >= type.getParticleCount()) {
			finished = true;
			return;
		}

		colour += type.getColourDelta();
		scale += type.getScaleDelta();

		position.add(velocity);

		velocity.add(type.getVelocityDelta());

		alpha += type.getAlphaDelta();

		if (type.getOrigin() != null) {
			position.add(type.getOrigin());
		}
		// Alpha is never left at zero or below: any such sum is reset to 0.025.
		if (alpha <= 0F) {
			alpha = 0.025F;
		}
	}
}
