/*
 * For each of the eight presets, checks a particle's first step, scale and alpha, and that it
 * finishes after exactly its count of updates.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ParticleTest {

	@Test
	void everyPresetMovesAlongItsDirectionAndFinishesAfterItsCount() {
		assertEquals(8, ParticleType.presets.length);
		for (ParticleType type : ParticleType.presets) {
			Particle particle = new Particle(type, new Vector3(100, 200, 300), 50);
			// The test reads at again after update, so it relies on getPosition giving the vector
			// that update moves.
			Vector3 at = particle.getPosition();
			float x = at.getX();
			float y = at.getY();
			float z = at.getZ();
			float scale = particle.getScale();
			float alpha = particle.getAlpha();
			assertEquals(type.getStartAlpha(), alpha);
			particle.update();
			// Placed at its start, it steps by its unit direction on the first update.
			float step = (at.getX() - x) * (at.getX() - x) + (at.getY() - y) * (at.getY() - y) + (at.getZ() - z) * (at.getZ() - z);
			assertEquals(1F, step, 0.001F);
			assertEquals(scale + type.getScaleDelta(), particle.getScale(), 0.0001F);
			float faded = alpha + type.getAlphaDelta();
			// An alpha that would fade to zero or below is expected as 0.025.
			assertEquals(faded <= 0F ? 0.025F : faded, particle.getAlpha(), 0.0001F);
			// With a count of 10, one update plus eight here makes nine, so only the tenth
			// finishes it.
			for (int frame = 2; frame < type.getParticleCount(); frame++) {
				particle.update();
			}
			assertFalse(particle.isFinished());
			particle.update();
			assertTrue(particle.isFinished());
		}
		assertEquals(0F, Vector3.ZERO.getX() + Vector3.ZERO.getY() + Vector3.ZERO.getZ());
	}
}
