/*
 * Simulates a projectile flying from a start point toward a target and builds its tilted, animated
 * model for rendering. setTrajectory aims it by solving a constant horizontal velocity and a
 * constant vertical acceleration that bring it to the target when the remaining ticks run out.
 * advance steps that motion, derives yaw and pitch indices from the velocity and steps the
 * animation frames. createModel then uses pitchIndex to tilt the model.
 */
package com.ralratro;

final class Projectile extends Renderable {

	public final int spriteHeight;
	public final int duration;
	private double velX;
	private double velY;
	/**
	 * Length of the horizontal velocity, used as the run when pitch is taken with atan2.
	 */
	private double horizontalSpeed;
	private double velZ;
	private double accelZ;
	/**
	 * False until the first advance; while false, setTrajectory also resets the start position and
	 * vertical launch velocity.
	 */
	private boolean launched = false;
	private final int startX;
	private final int startY;
	private final int startZ;
	public final int startDelay;
	public double posX;
	public double posY;
	public double posZ;
	private final int launchAngle;
	private final int launchSpeed;
	public final int spriteId;
	private final GraphicDefinition animation;
	private int frameIndex;
	private int frameTime;
	public int yawIndex;
	private int pitchIndex;
	public final int layer;

	/**
	 * Arguments arrive as elapsed, targetY, targetZ, targetX. With duration 30 and elapsed 10,
	 * remaining is 21 ticks, so velX closes the X gap in 21 equal steps.
	 */
	public final void setTrajectory(int elapsed, int targetY, int targetZ, int targetX) {
		if (!launched) {
			// Before launch the projectile is placed launchSpeed units from the start along the
			// horizontal line toward the target.
			double dx = targetX - startX;
			double dy = targetY - startY;
			double dist = Math.sqrt(dx * dx + dy * dy);
			posX = startX + dx * launchSpeed / dist;
			posY = startY + dy * launchSpeed / dist;
			posZ = startZ;
		}
		double remaining = duration + 1 - elapsed;
		velX = (targetX - posX) / remaining;
		velY = (targetY - posY) / remaining;
		horizontalSpeed = Math.sqrt(velX * velX + velY * velY);
		if (!launched) {
			// Only before launch is velZ set from the launch angle; later calls keep the current
			// velZ and only recompute accelZ.
			velZ = -horizontalSpeed * Math.tan(launchAngle * 0.02454369);
		}
		// Solves targetZ = posZ + velZ * t + accelZ * t * t / 2 for accelZ at t = remaining, so
		// the arc ends at the target height.
		accelZ = 2.0 * (targetZ - posZ - velZ * remaining) / (remaining * remaining);
	}

	@Override
	public final Model createModel() {
		Model base;
		// No base model means nothing to draw, so null is returned.
		if ((base = animation.getModel()) == null) {
			return null;
		}
		// Stays -1 when the graphic has no sequence, which skips the bone transform below.
		int frameId = -1;
		if (animation.sequence != null) {
			frameId = animation.sequence.frameIds[frameIndex];
		}
		Model model = new Model(true, AnimationFrame.isNullFrame(frameId), false, base);
		if (frameId != -1) {
			model.createBones();
			model.applyTransform(frameId);
			model.faceGroups = null;
			model.vertexGroups = null;
		}
		if (animation.scaleXY != 128 || animation.scaleZ != 128) {
			model.scale(animation.scaleXY, animation.scaleXY, animation.scaleZ);
		}
		// Tilt the model to the current pitch of the flight path.
		int sinV = Model.sine[pitchIndex];
		int cosV = Model.cosine[pitchIndex];
		for (int v = 0; v < model.vertexCount; v++) {
			// Rotates each vertex in the Y-Z plane by the pitch using 16-bit fixed-point sine and
			// cosine; tmp keeps the old Y because the new Z still needs it.
			int tmp = model.verticesY[v] * cosV - model.verticesZ[v] * sinV >> 16;
			model.verticesZ[v] = model.verticesY[v] * sinV + model.verticesZ[v] * cosV >> 16;
			model.verticesY[v] = tmp;
		}
		model.light(64 + animation.ambient, 5050 + animation.contrast, -90, -580, -90, true);
		return model;
	}

	/**
	 * Start coordinates arrive as Z, Y, X. animIndex selects the GraphicDefinition, and delay is
	 * only stored as startDelay.
	 */
	public Projectile(int launchAngle, int delay, int spriteHeight, int flightDuration, int launchSpeed, int layer, int startZ, int startY, int startX, int spriteId, int animIndex) {
		animation = GraphicDefinition.definitions[animIndex];
		this.layer = layer;
		this.startX = startX;
		this.startY = startY;
		this.startZ = startZ;
		this.spriteHeight = spriteHeight;
		duration = flightDuration;
		this.launchAngle = launchAngle;
		this.launchSpeed = launchSpeed;
		this.spriteId = spriteId;
		startDelay = delay;
		launched = false;
	}

	/**
	 * Moves by ticks with constant horizontal velocity and constant vertical acceleration, so the
	 * velocities must come from setTrajectory first.
	 */
	public final void advance(int ticks) {
		launched = true;
		posX += velX * ticks;
		posY += velY * ticks;
		posZ += velZ * ticks + 0.5 * accelZ * ticks * ticks;
		velZ += accelZ * ticks;
		// 325.949 converts radians to the 2048-step angle range.
		yawIndex = (int) (Math.atan2(velX, velY) * 325.949) + 1024 & 0x7ff;
		// Masking with 0x7ff wraps both angles into 0 to 2047, the index range later used for
		// Model.sine and Model.cosine.
		pitchIndex = (int) (Math.atan2(velZ, horizontalSpeed) * 325.949) & 0x7ff;
		if (animation.sequence != null) {
			frameTime += ticks;
			// Each frame costs its length plus one tick. With frame length 4 and frameTime 7,
			// frameTime drops to 2 and the next frame starts; after the last frame the index wraps
			// to 0.
			while (frameTime > animation.sequence.getFrameLength(frameIndex)) {
				frameTime -= animation.sequence.getFrameLength(frameIndex) + 1;
				frameIndex++;
				if (frameIndex >= animation.sequence.frameCount) {
					frameIndex = 0;
				}
			}
		}
	}
}
