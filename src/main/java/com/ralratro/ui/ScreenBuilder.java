package com.ralratro.ui;

import com.ralratro.WidgetFactory;
import com.ralratro.interfaces.Widget;

import java.awt.Point;
import java.util.ArrayList;

public abstract class ScreenBuilder {

	/**
	 * Widget ids are handed out from the id right after the base id, so a screen built on 22625
	 * starts at 22626.
	 */
	public ScreenBuilder(int id, String sprite) {
		this.baseId = id;
		this.nextSlot = baseId + 1;
		this.spriteSet = sprite;
		this.slots = new ArrayList<>();
	}

	public int baseId, nextSlot;
	public String spriteSet;
	public ArrayList<WidgetSlot> slots;

	/**
	 * Slots keep insertion order, so the order of addChild calls is the order the children are
	 * recorded in.
	 */
	public final void addChild(Widget widget, int x, int y) {
		WidgetSlot slot = new WidgetSlot(new Point(x, y), widget);
		slot.widgetId = widget.id;
		slots.add(slot);
	}
	public abstract String getTitle();

	public abstract void buildContents();

	/**
	 * Builds the screen and makes the interface at its base id, with the slots as its children.
	 */
	public final void register() {
		buildContents();
		Widget screen = Widget.addInterface(baseId);
		screen.setChildCount(slots.size());
		for (int i = 0; i < slots.size(); i++) {
			WidgetSlot slot = slots.get(i);
			screen.setChild(i, slot.widgetId, slot.position.x, slot.position.y);
		}
	}

	/**
	 * Builds the header: background sprite, close button and the title text.
	 */
	public final Widget createTitle(int sprite, String text, int textShadow, int textColour, int rgbColour) {
		Widget head = Widget.addInterface(nextSlot);
		head.id = nextSlot;
		nextSlot++;
		head.setChildCount(3);

		Widget.addSprite(nextSlot, sprite, spriteSet);
		head.setChild(0, nextSlot, 8, 12);
		nextSlot++;

		// The close button always uses the fixed id 40000, but nextSlot still advances, so the
		// header spans four ids. With base 22625: header 22626, sprite 22627, text 22629, next
		// free 22630.
		Widget.addCloseButton(40000, Widget.fonts);
		head.setChild(1, 40000, 420, 24);
		nextSlot++;

		Widget.addText(nextSlot, "@or1@" + text, Widget.fonts, 2, 0xFFFFFF, true, true);
		head.setChild(2, nextSlot, 256, 23);
		nextSlot++;
		return head;
	}

	public final Widget createInputField(int sprite, int hoveredSprite, int font, int colour, int inputWidth, int maxInputSize) {
		Widget input = WidgetFactory.createButton(this, "Enter Text", sprite, hoveredSprite, font, colour);
		input.inputEnabled = true;
		input.inputText = "Enter Text";
		input.inputWidth = inputWidth;
		input.maxInputSize = maxInputSize;
		return input;
	}
}
