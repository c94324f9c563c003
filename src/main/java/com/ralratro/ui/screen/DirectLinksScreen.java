/*
 * Builds the direct links screen at base id 45000 as one scrollable tab with a hover button and
 * centred label for each link name. buildContents passes the names to toStringsList, which takes
 * one id for the tab and four per entry from nextSlot. For the 12 names this uses ids 45001 to
 * 45049.
 */
package com.ralratro.ui.screen;

import com.ralratro.Dimensions;
import com.ralratro.interfaces.Widget;
import com.ralratro.ui.ScreenBuilder;

public final class DirectLinksScreen extends ScreenBuilder {

	public DirectLinksScreen() {
		super(45000, "Interfaces/Quest Tab/sprite");
	}

    @Override
	public final String getTitle() {
		return "Direct Links";
	}

    @Override
	public final void buildContents() {
		String[] strings = {"Daily Login Rewards", "Daily Tasks",
				"Player Panel", "Combat Elo", 
				"Donation Deals", "Guides/Gear", "30-Day Reward", "Boss Contest","Referal Reward",
				"Achievements", "Gear Enhancement", "Weapon Battlepass",};
		toStringsList(5, 230, 129, 0xFFB000, strings);
	}

	/**
	 * Builds a scrollable column of sprite buttons, one per string, each labelled with its text.
	 */
	private void toStringsList(int spacesY, int width, int height, int color, String[] strings) {
        // Every button takes the size of sprite 2 of this screen's sprite set.
        Dimensions objDims = Widget.getSpriteDimensions(2, this.spriteSet);
        Widget tab = Widget.addTabInterface(nextSlot);
        tab.id = nextSlot;
        nextSlot++;
        // 36 is three children per entry times the 12 names buildContents passes, so this count
        // has to change along with the array length.
        tab.setChildCount(36);
		tab.width = width;
		tab.height = height;
		// The scroll range is 115 plus one sprite height per entry.
		tab.scrollMax = 115 + objDims.height * strings.length;
        int child = 0;
        int yOff = 0;
        int xOff = 0;
        int objID = 2;
        int actionType = 5;
        String tooltip = "Select @lre@";
        for (int i = 0; i < strings.length; ++i) {
            Widget.addHoverButton(nextSlot, spriteSet, objID, objDims.width, objDims.height, tooltip + strings[i], -1, nextSlot + 1, actionType);
            // The hovered state draws sprite 1 and refers to nextSlot + 2, which is why nextSlot
            // moves by 3 before the label id is taken.
            Widget.addHoveredButton(nextSlot + 1, spriteSet, 1, objDims.width, objDims.height, nextSlot + 2);
            tab.setChild(child++, nextSlot, xOff, yOff);
            tab.setChild(child++, nextSlot + 1, xOff, yOff);
            nextSlot += 3;
            Widget.addText(nextSlot, strings[i], Widget.fonts, 1, color, true, true);
            // The label goes at the button's horizontal midpoint and 7 pixels above its vertical
            // midpoint.
            tab.setChild(child++, nextSlot, xOff + objDims.width / 2, yOff + objDims.height / 2 - 7);
            ++nextSlot;
            // With spacesY 5, rows are the sprite height plus 7 apart.
            yOff += spacesY + objDims.height + 2;
        }
        // The tab is the only child added to this screen, at offset 26, 10.
        this.addChild(tab, 26, 10);
    }
}
