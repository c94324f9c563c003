/*
 * Sets 15 particles of colour 0x3399FF, velocity y from 2 to 3 and scale from 0.8 to 0.4, then
 * calls computeDeltas.
 */
package com.ralratro;

final class ParticleTypeG extends ParticleType {
	ParticleTypeG() {
		setStartVelocity(new Vector3(0, 2, 0));

		setEndVelocity(new Vector3(0, 3, 0));

		setOrigin(new Vector3(0, 0, 0));

		setParticleCount(15);

		setStartColour(0x3399FF);
		setSpawnRate(2);

		setStartScale(0.8F);

		setEndScale(0.4F);

		setStartAlpha(0.1F);

		computeDeltas();

		setColourDelta(0);
	}
}
