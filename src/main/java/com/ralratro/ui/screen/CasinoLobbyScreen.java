/*
 * Lays out the casino lobby at base id 22625, which has a header, two scroll lists, three action
 * buttons and a row of three game tabs, each at fixed coordinates on the parent interface.
 */
package com.ralratro.ui.screen;

import com.ralratro.WidgetFactory;
import com.ralratro.ui.ScreenBuilder;

public final class CasinoLobbyScreen extends ScreenBuilder {

	public CasinoLobbyScreen() {
		super(22625, "Interfaces/CardGame/sprite");
	}
	/**
	 * This title is separate from the header text drawn by createTitle, which reads "Casino
	 * Games".
	 */
	@Override
	public final String getTitle() {
		return "Texas Hold Em Lobby";
	}

	@Override
	public final void buildContents() {
		// This runs first, so the header takes id 22626, its sprite 22627 and its text 22629, and
		// nextSlot is left at 22630 for the factory calls below.
		this.addChild(this.createTitle(0, "Casino Games", 8, 12, 412), 0, 0);
		this.addChild(WidgetFactory.createScrollList(this, "Player #", "Kick", 1, 0xFFB000, 60, 150, 4), 25, 95);
		this.addChild(WidgetFactory.createScrollList(this, "Min: 100. Max: 1000 #", "Select Lobby", 1, 0xFFB000, 130, 450, 40), 20, 175);
		this.addChild(WidgetFactory.createButton(this, "Start Game", 3, 4, 1, 0xFFB000), 200, 110);
		this.addChild(WidgetFactory.createButton(this, "Invite", 3, 4, 1, 0xFFB000), 300, 110);
		this.addChild(WidgetFactory.createButton(this, "@or2@Play Dealer", 3, 4, 1, 0xFFB000), 400, 110);
		// These three tab buttons share y 48 and are spaced 100 pixels apart.
		this.addChild(WidgetFactory.createButton(this, "@gre@Texas Hold 'Em", 3, 4, 1, 0xFFB000), 20, 48);
		this.addChild(WidgetFactory.createButton(this, "@gre@Black Jack", 3, 4, 1, 0xFFB000), 120, 48);
		this.addChild(WidgetFactory.createButton(this, "@gre@Roulette", 3, 4, 1, 0xFFB000), 220, 48);
	}
}
