/*
 * Spark preset with spawn rate 3; scale goes from 0.9 to 0.05 and alpha from 0.06 over 19 frames,
 * colour fixed.
 */
package com.ralratro;

final class SparkTypeB extends ParticleType {
	SparkTypeB() {
		setStartVelocity(new Vector3(1, -1, 1));

		setEndVelocity(new Vector3(1, -1, 1));

		setOrigin(new Vector3(0, 0, 0));

		setParticleCount(19);

		setStartColour(0x000000);
		setSpawnRate(3);

		setStartScale(0.9F);//size of spark

		setEndScale(0.05F);

		setStartAlpha(0.06F);

		computeDeltas();

		setColourDelta(0);
	}
}
