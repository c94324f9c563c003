package com.ralratro;

public class IndexedSprite extends Sprite {
	
	public int[] palette;
	public byte[] indices;
	
	public IndexedSprite(int width, int height, DataReader stream, boolean flag) { //Palette files
		super(width, height); // Super to Sprite class
		int paletteSize = stream.readCount(); // Reads how many palette colours are on file
		this.palette = new int[paletteSize + 1]; // Makes new palette
		for (int i = 0; i != paletteSize; i++) { // Loop through palette colours
			int colour = stream.readColor(); 
			if (!flag) // if not flag
				colour |= -16777216; // force a fully opaque alpha
			this.palette[i + 1] = colour; // assign to palette 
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
		return "0\t" + super.toString() + "\t" + (palette.length - 1);
	}
}
