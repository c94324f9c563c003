/*
 * Lays out the mail compose screen at base id 22706 with the mail box sprite set: a header, an
 * Inbox/Clear All row, two text input fields each with a Clear text button, a Send button, and '#'
 * placeholder texts.
 */
package com.ralratro.ui.screen;

import com.ralratro.WidgetFactory;
import com.ralratro.ui.ScreenBuilder;

public final class CreateMailScreen extends ScreenBuilder {

	public CreateMailScreen() {
		super(22706, "Interfaces/MailBox/sprite");
	}

	@Override
	public final String getTitle() {
		return "Create Mail";
	}

	@Override
	public final void buildContents() {
		this.addChild(this.createTitle(0, "Create Mail", 8, 12, 412), 0, 0);
		this.addChild(WidgetFactory.createButtonRow(this, new String[] {"Inbox", "Clear All"}, 3, 4, 1, 0xFFB000, 320, false), 20, 48);
		
		// The first field is 55 wide and takes up to 70 characters, and the second is 200 wide and
		// takes up to 66, placed 40 pixels lower.
		this.addChild(this.createInputField(8, 7, 1, 0xFFFFFFF, 55, 70), 52, 110);
		this.addChild(this.createInputField(5, 6, 0, 0xFFFFFFF, 200, 66), 52, 150);
		this.addChild(WidgetFactory.createButton(this, "Send", 3, 4, 1, 0xFFB000), 209, 284);
		
		this.addChild(WidgetFactory.createButton(this, "Sending to: #", 9, 9, 0, 0xFFFFFFF), 53, 88);
		this.addChild(WidgetFactory.createText(this, "#", 1), 330, 293);
		
		// The two Clear buttons at y 120 and 160 each sit 10 pixels below the input fields at y
		// 110 and 150.
		this.addChild(WidgetFactory.createTextButton(this, "Clear", 0, 0xFFB000, false, true, 45), 465, 120);
		this.addChild(WidgetFactory.createTextButton(this, "Clear", 0, 0xFFB000, false, true, 45), 465, 160);
	}
}
