package com.ralratro;

import java.util.Arrays;

/**
 * A graphic such as a projectile or a spell effect: a model, the animation it plays, its scale and
 * how it is lit.
 */
public final class GraphicDefinition {

	public static GraphicDefinition[] definitions = new GraphicDefinition[0];

	private final int modelId;
	public final Sequence sequence;
	public final int scaleXY;
	public final int scaleZ;
	public final int ambient;
	public final int contrast;

	private GraphicDefinition(int modelId, Sequence sequence, int scaleXY, int scaleZ, int ambient, int contrast) {
		this.modelId = modelId;
		this.sequence = sequence;
		this.scaleXY = scaleXY;
		this.scaleZ = scaleZ;
		this.ambient = ambient;
		this.contrast = contrast;
	}

	/**
	 * Reads the cache's "config/graphics.txt": a definition a line, as
	 * "id model scaleXY scaleZ ambient contrast [frame:ticks ...]", scales in 128ths, ambient and
	 * contrast added to the ones the graphic is lit with. Blank lines and lines starting with '#'
	 * are skipped; ids that no line names stay null.
	 */
	public static void load() {
		String[] lines = new String(new Archive("config").getFile("graphics.txt")).split("\n");
		GraphicDefinition[] loaded = new GraphicDefinition[0];
		for (String line : lines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\s+");
			int id = Integer.parseInt(fields[0]);
			int frameCount = fields.length - 6;
			Sequence sequence = null;
			if (frameCount > 0) {
				int[] frameIds = new int[frameCount];
				int[] frameLengths = new int[frameCount];
				for (int i = 0; i < frameCount; i++) {
					String[] frame = fields[6 + i].split(":");
					frameIds[i] = Integer.parseInt(frame[0]);
					frameLengths[i] = Integer.parseInt(frame[1]);
				}
				sequence = new Sequence(frameIds, frameLengths);
			}
			if (id >= loaded.length) {
				loaded = Arrays.copyOf(loaded, id + 1);
			}
			int[] values = new int[6];
			for (int i = 1; i < 6; i++) {
				values[i] = Integer.parseInt(fields[i]);
			}
			loaded[id] = new GraphicDefinition(values[1], sequence, values[2], values[3], values[4], values[5]);
		}
		definitions = loaded;
	}

	/**
	 * The shared model from the cache, or null for model -1.
	 */
	public Model getModel() {
		return modelId == -1 ? null : Model.getModel(modelId);
	}
}
