/*
 * Lays out a 30-day reward screen at base id 25546, with an empty-titled header, an intro line, a
 * killcount label, a labelled button for each day, an item grid and a Claim button.
 */
package com.ralratro.ui.screen;

import com.ralratro.WidgetFactory;
import com.ralratro.ui.ScreenBuilder;

public final class DailyNpcScreen extends ScreenBuilder {

	public DailyNpcScreen() {
		super(25546, "Interfaces/DailyNpc/sprite");
	}

	@Override
	public final String getTitle() {
		return "Daily Npc";
	}

	@Override
	public final void buildContents() {
		this.addChild(this.createTitle(0, "", 8, 12, 412), 0, 0);
		this.addChild(WidgetFactory.createStyledText(this, "30 Days of Rewards! Kill 100 Npcs to claim gift.", 0, 0xFFFFFF, true, true), 256, 45);
		this.addChild(WidgetFactory.createLabel(this, "Killcount: #", 1), 256, 275);
		
		// 30 day slots laid out in rows of 10
		int x = 22;
		int y = 70;
		// Each day gets a text label with a button 12 pixels below it, and x steps 47 per column.
		// After i = 9, 19 and 29, x resets to 22 and y grows by 60, so day 11 lands at (22, 130)
		// and day 30 at (445, 190).
		for(int i = 0; i < 30; i++) {
			this.addChild(WidgetFactory.createText(this, "Day " + (i+1), 0), x, y);
			this.addChild(WidgetFactory.createButton(this, "", 1, 2, 0, 0xFFB000), x, y+12);
			x += 47;
			if(i % 10 == 9) {
				x = 22;
				y += 60;
			}
		}
		
		this.addChild(WidgetFactory.createItemGrid(this, 10, 3, 15.0, 28, null, "Daily Npc"), 28, 87);
		
		this.addChild(WidgetFactory.createButton(this, "Claim", 3, 4, 1, 0xFFB000), 340, 268);
	}
}
