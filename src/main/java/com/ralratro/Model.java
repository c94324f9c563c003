package com.ralratro;

import java.util.HashMap;
import java.util.Map;

/**
 * A mesh of triangles, each in one colour. Y points down, so negative Y is up.
 */
public final class Model {

	/**
	 * sin and cos of 2048 steps a turn, 65536 being 1.0.
	 */
	public static final int[] sine = new int[2048];
	public static final int[] cosine = new int[2048];

	static {
		for (int i = 0; i < 2048; i++) {
			sine[i] = (int) Math.round(Math.sin(i * Math.PI / 1024) * 65536);
			cosine[i] = (int) Math.round(Math.cos(i * Math.PI / 1024) * 65536);
		}
	}

	private static final Map<Integer, Model> models = new HashMap<>();

	public int vertexCount;
	public int[] verticesX;
	public int[] verticesY;
	public int[] verticesZ;
	private final int[] vertexLabels;
	private final int faceCount;
	private final int[] faceA;
	private final int[] faceB;
	private final int[] faceC;
	private final int[] faceColours;
	private final int[] faceShades;
	/**
	 * The vertices of each label, made by createBones for applyTransform.
	 */
	public int[][] vertexGroups;
	/**
	 * Cleared with vertexGroups by the caller; frames here move vertices only, so nothing fills it.
	 */
	public int[][] faceGroups;

	/**
	 * Reads "v x y z label" and "f a b c rrggbb" lines: label is the vertex's group, from 0; a, b
	 * and c are vertices counted from 0 in the order of the "v" lines, wound so that
	 * (b - a) x (c - a) points out of the model; rrggbb is the face's colour in hex. Blank lines
	 * and lines starting with '#' are skipped.
	 */
	private Model(String text) {
		String[] lines = text.split("\n");
		int faces = 0;
		for (String line : lines) {
			String kind = line.trim().split("\\s+")[0];
			if (kind.equals("v")) {
				vertexCount++;
			} else if (kind.equals("f")) {
				faces++;
			}
		}
		faceCount = faces;
		verticesX = new int[vertexCount];
		verticesY = new int[vertexCount];
		verticesZ = new int[vertexCount];
		vertexLabels = new int[vertexCount];
		faceA = new int[faceCount];
		faceB = new int[faceCount];
		faceC = new int[faceCount];
		faceColours = new int[faceCount];
		faceShades = new int[faceCount];
		int v = 0;
		int f = 0;
		for (String line : lines) {
			String[] fields = line.trim().split("\\s+");
			if (fields[0].equals("v")) {
				verticesX[v] = Integer.parseInt(fields[1]);
				verticesY[v] = Integer.parseInt(fields[2]);
				verticesZ[v] = Integer.parseInt(fields[3]);
				vertexLabels[v++] = Integer.parseInt(fields[4]);
			} else if (fields[0].equals("f")) {
				faceA[f] = Integer.parseInt(fields[1]);
				faceB[f] = Integer.parseInt(fields[2]);
				faceC[f] = Integer.parseInt(fields[3]);
				faceColours[f] = Integer.parseInt(fields[4], 16);
				faceShades[f] = faceColours[f];
				f++;
			}
		}
	}

	/**
	 * A copy that owns its vertices and shades, so that animating, scaling, tilting and lighting
	 * it leave the base as it was; faces, labels and colours are shared, since nothing changes
	 * them, so the flags change nothing.
	 */
	public Model(boolean unused1, boolean unused2, boolean unused3, Model base) {
		vertexCount = base.vertexCount;
		verticesX = base.verticesX.clone();
		verticesY = base.verticesY.clone();
		verticesZ = base.verticesZ.clone();
		vertexLabels = base.vertexLabels;
		faceCount = base.faceCount;
		faceA = base.faceA;
		faceB = base.faceB;
		faceC = base.faceC;
		faceColours = base.faceColours;
		faceShades = base.faceShades.clone();
	}

	/**
	 * The cache's "models/<id>.txt", read once and lit from the upper left front; the same model
	 * is given each time, so callers change a copy. Throws if the cache lacks it.
	 */
	public static Model getModel(int id) {
		Model model = models.get(id);
		if (model == null) {
			model = new Model(new String(new Archive("models").getFile(id + ".txt")));
			model.light(96, 3200, -50, -50, -100, true);
			models.put(id, model);
		}
		return model;
	}

	public void createBones() {
		int groupCount = 0;
		for (int v = 0; v < vertexCount; v++) {
			groupCount = Math.max(groupCount, vertexLabels[v] + 1);
		}
		int[] sizes = new int[groupCount];
		for (int v = 0; v < vertexCount; v++) {
			sizes[vertexLabels[v]]++;
		}
		vertexGroups = new int[groupCount][];
		for (int g = 0; g < groupCount; g++) {
			vertexGroups[g] = new int[sizes[g]];
			sizes[g] = 0;
		}
		for (int v = 0; v < vertexCount; v++) {
			int label = vertexLabels[v];
			vertexGroups[label][sizes[label]++] = v;
		}
	}

	/**
	 * Moves each vertex group by the frame's offsets; needs createBones first. A null frame or a
	 * group the model lacks moves nothing.
	 */
	public void applyTransform(int frameId) {
		AnimationFrame frame = AnimationFrame.get(frameId);
		if (frame == null) {
			return;
		}
		for (int i = 0; i < frame.groups.length; i++) {
			int group = frame.groups[i];
			if (group < 0 || group >= vertexGroups.length) {
				continue;
			}
			for (int v : vertexGroups[group]) {
				verticesX[v] += frame.offsetsX[i];
				verticesY[v] += frame.offsetsY[i];
				verticesZ[v] += frame.offsetsZ[i];
			}
		}
	}

	/**
	 * 128 keeps an axis as it is.
	 */
	public void scale(int x, int y, int z) {
		for (int v = 0; v < vertexCount; v++) {
			verticesX[v] = verticesX[v] * x / 128;
			verticesY[v] = verticesY[v] * y / 128;
			verticesZ[v] = verticesZ[v] * z / 128;
		}
	}

	/**
	 * Shades each face from its normal and the direction (x, y, z) toward the light. A level of 128
	 * shows the face's own colour: a face side-on to the light gets ambient, one facing it gains
	 * contrast / 64 more and one facing away loses as much. Faces are always flat here.
	 */
	public void light(int ambient, int contrast, int x, int y, int z, boolean flat) {
		double lightLength = Math.sqrt((double) x * x + (double) y * y + (double) z * z);
		for (int f = 0; f < faceCount; f++) {
			int a = faceA[f];
			int b = faceB[f];
			int c = faceC[f];
			double ux = verticesX[b] - verticesX[a];
			double uy = verticesY[b] - verticesY[a];
			double uz = verticesZ[b] - verticesZ[a];
			double vx = verticesX[c] - verticesX[a];
			double vy = verticesY[c] - verticesY[a];
			double vz = verticesZ[c] - verticesZ[a];
			double nx = uy * vz - uz * vy;
			double ny = uz * vx - ux * vz;
			double nz = ux * vy - uy * vx;
			double length = Math.sqrt(nx * nx + ny * ny + nz * nz) * lightLength;
			double cos = length == 0 ? 0 : (nx * x + ny * y + nz * z) / length;
			int level = Math.max(0, (int) (ambient + cos * contrast / 64));
			int colour = faceColours[f];
			int red = Math.min(255, (colour >> 16 & 0xff) * level / 128);
			int green = Math.min(255, (colour >> 8 & 0xff) * level / 128);
			int blue = Math.min(255, (colour & 0xff) * level / 128);
			faceShades[f] = red << 16 | green << 8 | blue;
		}
	}

	/**
	 * Queues the faces in Renderer3D. The model turns by yaw about its vertical axis, then by pitch
	 * about the horizontal one (2048 steps a turn), moves offsetX right and offsetY down, and is
	 * seen from distance units in front of its origin (toward -z); a unit there covers
	 * focal / distance pixels about Renderer3D.centerX and centerY. Faces turned away from the eye
	 * or reaching nearer than 50 units are left out.
	 */
	public void render(int yaw, int pitch, int offsetX, int offsetY, int distance, int focal) {
		int sinYaw = sine[yaw & 0x7ff];
		int cosYaw = cosine[yaw & 0x7ff];
		int sinPitch = sine[pitch & 0x7ff];
		int cosPitch = cosine[pitch & 0x7ff];
		int[] screenX = new int[vertexCount];
		int[] screenY = new int[vertexCount];
		int[] depth = new int[vertexCount];
		for (int v = 0; v < vertexCount; v++) {
			long x = verticesX[v];
			long y = verticesY[v];
			long z = verticesZ[v];
			long turnedX = x * cosYaw + z * sinYaw >> 16;
			long turnedZ = z * cosYaw - x * sinYaw >> 16;
			long tiltedY = y * cosPitch - turnedZ * sinPitch >> 16;
			long tiltedZ = y * sinPitch + turnedZ * cosPitch >> 16;
			long cameraZ = tiltedZ + distance;
			depth[v] = (int) cameraZ;
			if (cameraZ >= 50) {
				screenX[v] = Renderer3D.centerX + (int) ((turnedX + offsetX) * focal / cameraZ);
				screenY[v] = Renderer3D.centerY + (int) ((tiltedY + offsetY) * focal / cameraZ);
			}
		}
		for (int f = 0; f < faceCount; f++) {
			int a = faceA[f];
			int b = faceB[f];
			int c = faceC[f];
			if (depth[a] < 50 || depth[b] < 50 || depth[c] < 50) {
				continue;
			}
			// Negative when the face shows its outside to the eye, screen y pointing down.
			long facing = (long) (screenX[b] - screenX[a]) * (screenY[c] - screenY[a]) - (long) (screenX[c] - screenX[a]) * (screenY[b] - screenY[a]);
			if (facing >= 0) {
				continue;
			}
			Renderer3D.addTriangle(depth[a] + depth[b] + depth[c], screenX[a], screenY[a], screenX[b], screenY[b], screenX[c], screenY[c], faceShades[f]);
		}
	}
}
