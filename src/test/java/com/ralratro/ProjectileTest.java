/*
 * Writes a small text cache to a temporary folder, points Archive.root at it and checks a
 * projectile's path, animation frame and tilt; the root is put back after each test.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectileTest {

	private final String root = Archive.root;

	@AfterEach
	void restoreCache() {
		Archive.root = root;
	}

	@Test
	void fliesToItsTargetAnimatedAndTilted(@TempDir Path cache) throws Exception {
		write(cache, "models/1.txt", "v 0 0 100 0\nv 50 0 0 1\nv 0 50 0 1\nf 0 1 2 ff0000\n");
		write(cache, "frames/5.txt", "1 10 0 0\n");
		write(cache, "frames/6.txt", "1 20 0 0\n");
		// Two frames of one tick each: each shows for two ticks.
		write(cache, "config/graphics.txt", "0 1 128 128 0 0 5:1 6:1\n");
		Archive.root = cache.toString();
		GraphicDefinition.load();
		Model base = Model.getModel(1);
		// Kept so the tick 2 checks can show that building the projectile's model leaves the
		// cached model unchanged.
		int[] baseY = base.verticesY.clone();
		// Launched 45 degrees up (32 of 256) at a target as much higher as it is far away.
		Projectile projectile = new Projectile(32, 0, 0, 10, 0, 0, 0, 0, 0, 0, 0);
		for (int tick = 1; tick <= 10; tick++) {
			projectile.setTrajectory(tick, 400, -500, 300);
			projectile.advance(1);
			if (tick == 2) {
				Model model = projectile.createModel();
				// Vertex 1 starts at x 50, so 70 means the second frame's change reached the built
				// copy.
				assertEquals(70, model.verticesX[1], "second frame");
				// The nose at z 100 tilts 45 degrees with the climb.
				assertEquals(70.7, model.verticesY[0], 1.5);
				// A nose 100 out, turned 45 degrees, lies at 100/√2 ≈ 70.7 in both y and z.
				assertEquals(70.7, model.verticesZ[0], 1.5);
				assertArrayEquals(baseY, base.verticesY);
				assertEquals(50, base.verticesX[1]);
			}
			if (tick == 9) {
				// Nine tenths of the way to x 300 is 270.
				assertEquals(270, projectile.posX, 1e-6);
			}
		}
		assertEquals(300, projectile.posX, 1e-6);
		assertEquals(400, projectile.posY, 1e-6);
		assertEquals(-500, projectile.posZ, 1e-6);
	}

	private static void write(Path cache, String name, String text) throws Exception {
		Path file = cache.resolve(name);
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}
}
