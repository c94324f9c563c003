/*
 * Loads the numbered sprites and checks that every PlayerRank's titleId has one, as getSprite
 * gives null for missing ids.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ralratro.content.PlayerRank;

import org.junit.jupiter.api.Test;

class PlayerRankTest {

	@Test
	void everyRankHasItsTitleSpriteInTheCache() {
		SpriteLoader.load();
		for (PlayerRank rank : PlayerRank.values()) {
			assertNotNull(SpriteLoader.getSprite(rank.titleId, 1, 0), rank.name());
		}
	}
}
