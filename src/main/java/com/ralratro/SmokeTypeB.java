package com.ralratro;

final class SmokeTypeB extends ParticleType {
	SmokeTypeB() {
		setStartVelocity(new Vector3(0, -3, 0));        //START VELOCITY

		setEndVelocity(new Vector3(0, -3, 0));

		setOrigin(new Vector3(0, 0, 0));          //CENTER

		setParticleCount(19);                //DETERMINES LIFETIME

		setStartColour(0x00ffffff);
		setSpawnRate(4);                    //PARTICLES PER UPDATE

		setStartScale(1.4F);                //DETERMINES START SCALE

		setEndScale(0.0F);

		setStartAlpha(0.035F);

		computeDeltas();

		setColourDelta(0);
	}
}
