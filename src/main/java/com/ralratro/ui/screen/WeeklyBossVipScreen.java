/*
 * Lays out the VIP weekly boss screen at base id 23746 with the same sprite set, widgets and
 * coordinates as the standard weekly boss screen. Only the base id, the header text and the item
 * grid label differ.
 */
package com.ralratro.ui.screen;

import com.ralratro.WidgetFactory;
import com.ralratro.ui.ScreenBuilder;

public final class WeeklyBossVipScreen extends ScreenBuilder {

	public WeeklyBossVipScreen() {
		// This base id is 1000 above the standard screen's 22746, and its child ids start at
		// 23747.
		super(23746, "Interfaces/WeeklyBoss/sprite");
	}

	@Override
	public final String getTitle() {
		return "";
	}

	@Override
	public final void buildContents() {
		// The header takes id 23747, its sprite 23748 and its text 23750, and later factory calls
		// take ids from 23751 onward.
		this.addChild(this.createTitle(0, "Weekly Boss VIP", 8, 12, 412), 0, 0);
		this.addChild(WidgetFactory.createScrollList(this, "#", "", 0, 0xFFB000, 155, 145, 50), 196, 81);
		
		this.addChild(WidgetFactory.createPreview(this), 40, 90);
		this.addChild(WidgetFactory.createButton(this, "Teleport", 1, 2, 1, 0xFFB000), 65, 252);
		this.addChild(WidgetFactory.createColoredText(this, "Killcount:", 1, 0xFFFFFFF), 210, 260);
		
		this.addChild(WidgetFactory.createColoredText(this, "Prizes:", 2, 0xFFFFFFF), 415, 52);
		this.addChild(WidgetFactory.createButtonRow(this, new String[] { "", "", "", "", "" }, 3, 4, 0, 0xFFB000, 22, true), 416, 70);
		this.addChild(WidgetFactory.createTextColumn(this, new String[] { "Prize 1", "Prize 2", "Prize 3", "Prize 4", "Prize 5" }, 0, 0xFFB000, false, 45, true), 375, 85);

		// This label matches the header text, unlike the lowercase "Weekly boss" on the standard
		// screen.
		this.addChild(WidgetFactory.createItemGrid(this, 1, 5, 0.0, 13, null, "Weekly Boss VIP"), 423, 75);
		
		this.addChild(WidgetFactory.createColoredText(this, "Contest ends in: ", 1, 0xFFFFFFF), 40, 55);
		
	}
}
