package com.ralratro;

public final class Particle {
	
	private int frame = 0;

	private int elapsed;

	private float scale;

	private Vector3 position;
	private Vector3 velocity;

	private float speed;
	private float startSpeed;

	private int lifetime;

	private boolean finished = false;


	/**
	 * The type of particle
	 */
	private ParticleType type = null;

	public Particle(ParticleType type, Vector3 position, int lifetime) {
		this(type.getStartFrame(), type.getStartScale(), type.randomOffset().normalize(), type.getInterpolator().sample().add(position), type.getStartAlpha(), lifetime);
		this.type = type;
	}

	private Particle(int frame, float scale, Vector3 position, Vector3 velocity, float speed, int lifetime) {
		this.elapsed = frame;
		this.scale = scale;
		this.position = position;
		this.velocity = velocity;
		this.speed = speed;
		this.lifetime = lifetime;
		this.startSpeed = speed;
	}

	public final int getLifetime() {
		return lifetime;
	}

	public final int getElapsed() {
		return elapsed;
	}

	public final float getSpeed() {
		return speed;
	}

	public final void stopSpeed(float start) {
		this.speed = 0F;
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

	public final Vector3 getVelocity() {
		return velocity;
	}

	public final void update() {
		if (type == null) {
			return;
		}

		frame++;

		if (frame >= type.getParticleCount()) {
			finished = true;
			return;
		}

		elapsed += type.getFrameDelta();
		scale += type.getScaleDelta();

		velocity.add(position);

		position.add(type.getVelocityDelta());

		speed += type.getAlphaDelta();

		if (type.getOrigin() != null) {
			velocity.add(type.getOrigin());
		}
		if (speed <= 0F) {
			speed = 0.025F;
		}
	}
}
