package com.ralratro;

/**
 * Something in the scene that builds the model it is drawn with, each time it is drawn.
 */
public abstract class Renderable {

	public abstract Model createModel();
}
