package com.ralratro;

public class IndexedSprite extends Sprite {
	
	public int[] palette;
	public byte[] indices;
	
	public IndexedSprite(int width, int height, DataReader stream, boolean flag) { //Palette files
		super(width, height); // Super to Sprite class
		int pixelCount = stream.readCount(); // Reads how many palette colours are on file
		this.palette = new int[pixelCount + 1]; // Makes new palette
		for (int i = 0; i != pixelCount; i++) { // Loop through palette colours
			int k = stream.readColor(); 
			if (!flag) // if not flag
				k |= -16777216; // force a fully opaque alpha
			this.palette[i + 1] = k; // assign to palette 
		}
		
		int dataSize = width * height;
		indices = new byte[dataSize]; // Data size bytes
		
		for (int l = 0; l != dataSize; l++) {
			indices[l] = stream.readByte();
			if (!flag) {
				if (indices[l] == 0)
					opaque = false;
			}
		}
	}
	
	@Override
	public int getPixel(int i) { //Get pixels 
		return palette[indices[i] & 0xff]; //looks up the palette colour of the unsigned index
	}
	
	@Override
	public String toString() {
		return new StringBuilder("0").append("\t").append(super.toString()).append("\t").append(palette.length -1).toString();
	}
}
