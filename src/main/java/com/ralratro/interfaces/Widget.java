package com.ralratro.interfaces;

import com.ralratro.Dimensions;
import com.ralratro.RichTextFont;
import com.ralratro.SpriteLoader;

/**
 * An interface definition, kept by id in interfaceCache. Type 0 is a container of children, 2 an
 * item container, 4 a text and 5 a sprite. A widget with a tooltip is a button: action 3 closes
 * the open interface and any other sends its id to the server.
 */
public class Widget {

	public static final int CLOSE = 3;

	private static final int CLOSE_SPRITE = 1600;
	private static final int CLOSE_HOVERED_SPRITE = 1601;

	public static final Widget[] interfaceCache = new Widget[65536];

	/**
	 * The client's fonts: 0 small, 1 regular, 2 bold.
	 */
	public static RichTextFont[] fonts;

	public int id;
	public int type;
	public int width;
	public int height;
	public int[] children;
	public int[] childX;
	public int[] childY;
	public int scrollMax;
	public int scrollPosition;
	public Dimensions sprite;
	public String message;
	public RichTextFont font;
	public int textColor;
	public boolean centerText;
	public boolean textShadow;
	public String tooltip;
	public int actionType;
	/**
	 * The hovered state that this button shows while the mouse is on it.
	 */
	public int hoverId = -1;
	/**
	 * Drawn only while the mouse is on the button whose hoverId names it.
	 */
	public boolean hoverOnly;
	public boolean inputEnabled;
	public String inputText;
	public int inputWidth;
	public int maxInputSize;

	public static Widget addInterface(int id) {
		return addTabInterface(id);
	}

	public static Widget addTabInterface(int id) {
		Widget widget = new Widget();
		widget.id = id;
		interfaceCache[id] = widget;
		return widget;
	}

	public final void setChildCount(int count) {
		children = new int[count];
		childX = new int[count];
		childY = new int[count];
	}

	public final void setChild(int index, int id, int x, int y) {
		children[index] = id;
		childX[index] = x;
		childY[index] = y;
	}

	public static void attachChild(int id, int x, int y, int index, Widget parent) {
		parent.setChild(index, id, x, y);
	}

	private static Widget addSprite(int id, Dimensions sprite) {
		Widget widget = addInterface(id);
		widget.type = 5;
		widget.sprite = sprite;
		widget.width = sprite.width;
		widget.height = sprite.height;
		return widget;
	}

	public static Widget addSprite(int id, int spriteId) {
		return addSprite(id, SpriteLoader.getSprite(spriteId, 1, 0));
	}

	public static Widget addSprite(int id, int index, String spriteSet) {
		return addSprite(id, getSpriteDimensions(index, spriteSet));
	}

	public static Dimensions getSpriteDimensions(int index, String spriteSet) {
		return SpriteLoader.getSprite(spriteSet, index);
	}

	public static Widget addText(int id, String text, int colour, boolean centred, boolean shadow, int unused, int font) {
		return addText(id, text, fonts, font, colour, centred, shadow);
	}

	public static Widget addText(int id, String text, RichTextFont[] fonts, int font, int colour, boolean centred, boolean shadow) {
		Widget widget = addInterface(id);
		widget.type = 4;
		widget.message = text;
		widget.font = fonts[font];
		widget.textColor = colour;
		widget.centerText = centred;
		widget.textShadow = shadow;
		return widget;
	}

	public static Widget addFontText(int id, String text, RichTextFont[] fonts, int font, int colour, boolean centred, boolean shadow) {
		return addText(id, text, fonts, font, colour, centred, shadow);
	}

	public static Widget addButton(int id, int spriteId, String tooltip) {
		return button(addSprite(id, spriteId), tooltip, 1);
	}

	private static Widget button(Widget widget, String tooltip, int actionType) {
		widget.tooltip = tooltip;
		widget.actionType = actionType;
		return widget;
	}

	public static void addHoverButton(int id, int spriteId, int width, int height, String tooltip, int unused, int hoverId, int actionType) {
		hoverButton(addSprite(id, spriteId), width, height, tooltip, hoverId, actionType);
	}

	public static void addHoverButton(int id, String spriteSet, int index, int width, int height, String tooltip, int unused, int hoverId, int actionType) {
		hoverButton(addSprite(id, index, spriteSet), width, height, tooltip, hoverId, actionType);
	}

	/**
	 * A hover button takes the size it is given rather than its sprite's.
	 */
	private static void hoverButton(Widget widget, int width, int height, String tooltip, int hoverId, int actionType) {
		button(widget, tooltip, actionType).hoverId = hoverId;
		widget.width = width;
		widget.height = height;
	}

	/**
	 * The hovered state of a hover button, at the id that the button names; innerId is not used.
	 */
	public static void addHoveredButton(int id, int spriteId, int width, int height, int innerId) {
		addSprite(id, spriteId).hoverOnly = true;
	}

	public static void addHoveredButton(int id, String spriteSet, int index, int width, int height, int innerId) {
		addSprite(id, index, spriteSet).hoverOnly = true;
	}

	public static void addCloseButton(int id, int hoverId, int hoveredId) {
		addHoverButton(id, CLOSE_SPRITE, 16, 16, "Close", -1, hoverId, CLOSE);
		addHoveredButton(hoverId, CLOSE_HOVERED_SPRITE, 16, 16, hoveredId);
	}

	public static void addCloseButton(int id, RichTextFont[] fonts) {
		button(addSprite(id, CLOSE_SPRITE), "Close", CLOSE);
	}

	/**
	 * Slots are 32 pixels square, padX and padY apart.
	 */
	public static Widget addItemContainer(int id, int columns, int rows, int padX, int padY, boolean unused, String[] actions) {
		Widget widget = addInterface(id);
		widget.type = 2;
		widget.width = columns * (32 + padX);
		widget.height = rows * (32 + padY);
		return widget;
	}
}
