/*
 * Lays out the mail box at base id 25356 with a header, an Inbox/Create row, a mail scroll list on
 * the left, and on the right a label, a second scroll list, two '#' texts, a Staff Inbox text
 * button and Previous/Delete/Next controls.
 */
package com.ralratro.ui.screen;

import com.ralratro.WidgetFactory;
import com.ralratro.ui.ScreenBuilder;

public final class MailBoxScreen extends ScreenBuilder {

	public MailBoxScreen() {
		super(25356, "Interfaces/MailBox/sprite");
	}
	@Override
	public final String getTitle() {
		return "Mail Box";
	}
	@Override
	public final void buildContents() {
		this.addChild(this.createTitle(0, "Mail Box", 8, 12, 412), 0, 0);
		this.addChild(WidgetFactory.createButtonRow(this, new String[] {"Inbox", "Create"}, 3, 4, 1, 0xFFB000, 40, false), 20, 48);

		this.addChild(WidgetFactory.createScrollList(this, "Mail", "Select", 0, 0xFFB000, 225, 238, 100), 20, 88);
		// This lower row uses sprites 2 and 1, not the 3 and 4 of the top row, and sits at the
		// bottom right.
		this.addChild(WidgetFactory.createButtonRow(this, new String[] {"Previous", "@red@Delete", "Next#"}, 2, 1, 0, 0xFFB000, 10, false), 288, 283);
		
		this.addChild(WidgetFactory.createLabel(this, "", 1), 380, 120);
		this.addChild(WidgetFactory.createScrollList(this, "", "", 0, 0xFFFFFFF, 135, 165, 50), 300, 144);
		// The two '#' texts stack 12 pixels apart at x 280.
		this.addChild(WidgetFactory.createText(this, "#", 0), 280, 90);
		this.addChild(WidgetFactory.createText(this, "#", 0), 280, 102);
		this.addChild(WidgetFactory.createTextButton(this, "Staff Inbox#", 1, 0xFFB000, false, true, 90), 330, 57);
	}
}
