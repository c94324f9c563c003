/*
 * Sets 30 particles of colour 0x66FF66, velocity from (-1,-1,-1) to (1,-1,1) and scale from 1.2 to
 * 0, then calls computeDeltas.
 */
package com.ralratro;

final class ParticleTypeH extends ParticleType {
	ParticleTypeH() {
		setStartVelocity(new Vector3(-1, -1, -1));

		setEndVelocity(new Vector3(1, -1, 1));

		setOrigin(new Vector3(0, 0, 0));

		setParticleCount(30);

		setStartColour(0x66FF66);
		setSpawnRate(1);

		setStartScale(1.2F);

		setEndScale(0.0F);

		setStartAlpha(0.06F);

		computeDeltas();

		setColourDelta(0);
	}
}
