package com.ralratro;

import com.ralratro.interfaces.Widget;
import com.ralratro.ui.ScreenBuilder;

/**
 * Builds the widgets that the screens place. Each takes its ids from the screen's nextSlot and
 * gives back the widget to place.
 */
public final class WidgetFactory {

	/**
	 * The height of a row of a scroll list or of a text button.
	 */
	private static final int ROW_HEIGHT = 15;

	/**
	 * A button of the screen's sprite set, showing hoveredSprite while hovered, with its text
	 * centred on it: a container of the button, its hovered state and the text, 4 ids.
	 */
	public static Widget createButton(ScreenBuilder screen, String text, int sprite, int hoveredSprite, int font, int colour) {
		int id = screen.nextSlot;
		screen.nextSlot += 4;
		Dimensions size = Widget.getSpriteDimensions(sprite, screen.spriteSet);
		Widget.addHoverButton(id + 1, screen.spriteSet, sprite, size.width, size.height, text, -1, id + 2, 1);
		Widget.addHoveredButton(id + 2, screen.spriteSet, hoveredSprite, size.width, size.height, id + 2);
		Widget.addText(id + 3, text, Widget.fonts, font, colour, true, true);
		Widget button = Widget.addInterface(id);
		button.width = size.width;
		button.height = size.height;
		button.setChildCount(3);
		button.setChild(0, id + 1, 0, 0);
		button.setChild(1, id + 2, 0, 0);
		button.setChild(2, id + 3, size.width / 2, size.height / 2 - 7);
		return button;
	}

	/**
	 * Buttons side by side, or one under another when vertical, spacing pixels apart.
	 */
	public static Widget createButtonRow(ScreenBuilder screen, String[] texts, int sprite, int hoveredSprite, int font, int colour, int spacing, boolean vertical) {
		Widget row = Widget.addInterface(screen.nextSlot++);
		row.setChildCount(texts.length);
		int offset = 0;
		for (int i = 0; i < texts.length; i++) {
			Widget button = createButton(screen, texts[i], sprite, hoveredSprite, font, colour);
			row.setChild(i, button.id, vertical ? 0 : offset, vertical ? offset : 0);
			offset += (vertical ? button.height : button.width) + spacing;
		}
		return row;
	}

	/**
	 * A list of rows lines of text in a box of width by height that scrolls; with an action, each
	 * row is a button that offers it.
	 */
	public static Widget createScrollList(ScreenBuilder screen, String text, String action, int font, int colour, int height, int width, int rows) {
		Widget list = Widget.addInterface(screen.nextSlot++);
		list.width = width;
		list.height = height;
		list.scrollMax = rows * ROW_HEIGHT;
		list.setChildCount(rows);
		for (int i = 0; i < rows; i++) {
			Widget row = createStyledText(screen, text, font, colour, false, true);
			if (!action.isEmpty()) {
				clickable(row, action, width);
			}
			list.setChild(i, row.id, 2, i * ROW_HEIGHT);
		}
		return list;
	}

	public static Widget createText(ScreenBuilder screen, String text, int font) {
		return createStyledText(screen, text, font, 0xFF981F, false, true);
	}

	public static Widget createLabel(ScreenBuilder screen, String text, int font) {
		return createStyledText(screen, text, font, 0xFF981F, true, true);
	}

	public static Widget createColoredText(ScreenBuilder screen, String text, int font, int colour) {
		return createStyledText(screen, text, font, colour, false, true);
	}

	public static Widget createStyledText(ScreenBuilder screen, String text, int font, int colour, boolean centred, boolean shadow) {
		return Widget.addText(screen.nextSlot++, text, Widget.fonts, font, colour, centred, shadow);
	}

	/**
	 * A text that is a button width pixels wide.
	 */
	public static Widget createTextButton(ScreenBuilder screen, String text, int font, int colour, boolean centred, boolean shadow, int width) {
		return clickable(createStyledText(screen, text, font, colour, centred, shadow), text, width);
	}

	private static Widget clickable(Widget text, String tooltip, int width) {
		text.tooltip = tooltip;
		text.actionType = 1;
		text.width = width;
		text.height = ROW_HEIGHT;
		return text;
	}

	/**
	 * Texts one under another, spacing pixels from the top of one to the next.
	 */
	public static Widget createTextColumn(ScreenBuilder screen, String[] texts, int font, int colour, boolean centred, int spacing, boolean shadow) {
		Widget column = Widget.addInterface(screen.nextSlot++);
		column.setChildCount(texts.length);
		for (int i = 0; i < texts.length; i++) {
			column.setChild(i, createStyledText(screen, texts[i], font, colour, centred, shadow).id, 0, i * spacing);
		}
		return column;
	}

	/**
	 * Item slots of 32 pixels, padX and padY apart.
	 */
	public static Widget createItemGrid(ScreenBuilder screen, int columns, int rows, double padX, int padY, String[] actions, String name) {
		return Widget.addItemContainer(screen.nextSlot++, columns, rows, (int) padX, padY, false, actions);
	}

	/**
	 * Where a model is shown; the cache has none for it, so it stays empty.
	 */
	public static Widget createPreview(ScreenBuilder screen) {
		return Widget.addInterface(screen.nextSlot++);
	}
}
