/*
 * Pairs a widget with the position at which ScreenBuilder.register places its id as a child.
 */
package com.ralratro.ui;

import com.ralratro.interfaces.Widget;

import java.awt.Point;

public final class WidgetSlot {
	public Point position;
	private Widget widget;
	public int widgetId;

	public WidgetSlot(Point position, Widget widget) {
		this.position = position;
		this.widget = widget;
	}
}
