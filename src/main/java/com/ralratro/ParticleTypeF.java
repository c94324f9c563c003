/*
 * Sets 25 particles of colour 0xFFB000, velocity y from -2 to -4 and scale from 1.0 to 0.2, then
 * calls computeDeltas.
 */
package com.ralratro;

final class ParticleTypeF extends ParticleType {
	ParticleTypeF() {
		setStartVelocity(new Vector3(0, -2, 0));

		setEndVelocity(new Vector3(0, -4, 0));

		setOrigin(new Vector3(0, 0, 0));

		setParticleCount(25);

		setStartColour(0xFFB000);
		setSpawnRate(2);

		setStartScale(1.0F);

		setEndScale(0.2F);

		setStartAlpha(0.08F);

		computeDeltas();

		setColourDelta(0);
	}
}
