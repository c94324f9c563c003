/*
 * Spark preset with spawn rate 1, shrinking from scale 1.4 to 0 over 19 frames, colour fixed after
 * computeDeltas.
 */
package com.ralratro;

final class SparkTypeA extends ParticleType {
	SparkTypeA() {
		setStartVelocity(new Vector3(1, -1, 1));

		setEndVelocity(new Vector3(1, -1, 1));

		setOrigin(new Vector3(0, 0, 0));

		setParticleCount(19);

		setStartColour(0x96D0E3);
		setSpawnRate(1);

		setStartScale(1.4F);

		setEndScale(0.0F);

		setStartAlpha(0.1F);

		computeDeltas();

		setColourDelta(0);
	}
}
