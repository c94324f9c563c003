/*
 * Bitmap font that loads glyph masks from an archive and draws strings containing angle-bracket
 * markup. The constructor reads each glyph's size and layout from index.dat and its mask bytes
 * from the font's .dat file, then trims the advance by empty edge columns. drawText walks the
 * string, turning entity tags into characters, drawing inline images and handing style tags to
 * applyTag, which edits static style fields shared by every instance. drawTextLeft and
 * drawTextCentered reset that style before drawing. Glyphs are filled opaquely by fillGlyphMask or
 * blended by blendGlyph when textTrans is not 256, each after clipping to the Raster bounds.
 */
package com.ralratro;

import java.awt.Color;

public final class RichTextFont extends Raster {

	private int maxCharHeight = 0;
	private int[] charOffsetY;
	private int[] charHeight;
	private int[] charOffsetX;
	private int[] charWidth;
	private byte[][] charPixels;
	private int[] charAdvance;

	public RichTextFont(boolean lowDetailMode, String name, Archive archive) {
		// An exception stops loading silently, so glyphs not yet read keep zero metrics and null
		// masks.
		try {
			// Fonts named regularhit and bighit hold 58 glyphs; all others hold 256, one per
			// character code drawText can pass.
			int count = !name.equals("regularhit") && !name.equals("bighit") ? 256 : 58;
			charPixels = new byte[count][];
			charWidth = new int[count];
			charHeight = new int[count];
			charOffsetX = new int[count];
			charOffsetY = new int[count];
			charAdvance = new int[count];
			Buffer dat = new Buffer(archive.getFile(name + ".dat"));
			Buffer index = new Buffer(archive.getFile("index.dat"));
			// The index position is the first unsigned short of the .dat buffer plus 4. The count
			// byte that follows skips 3 bytes per entry beyond the first, so a count of 3 skips 6
			// bytes.
			index.position = dat.readUnsignedShort() + 4;
			int skip = index.readUnsignedByte();
			if (skip > 0) {
				index.position += 3 * (skip - 1);
			}
			// Each glyph record is 7 bytes: x offset, y offset, width short, height short and a
			// storage mode byte.
			for (int g = 0; g < count; g++) {
				charOffsetX[g] = index.readUnsignedByte();
				charOffsetY[g] = index.readUnsignedByte();
				int w = charWidth[g] = index.readUnsignedShort();
				int h = charHeight[g] = index.readUnsignedShort();
				int mode = index.readUnsignedByte();
				int area = w * h;
				charPixels[g] = new byte[area];
				// Mode 0 stores mask bytes row by row and mode 1 column by column; both end in
				// row-major order. Any other mode leaves the mask all zeros.
				if (mode == 0) {
					for (int px = 0; px < area; px++) {
						charPixels[g][px] = dat.readSignedByte();
					}
				} else if (mode == 1) {
					for (int col = 0; col < w; col++) {
						for (int row = 0; row < h; row++) {
							charPixels[g][col + row * w] = dat.readSignedByte();
						}
					}
				}
				// Only glyphs below 128 set maxCharHeight, the line height drawText subtracts from
				// y.
				if (h > maxCharHeight && g < 128) {
					maxCharHeight = h;
				}
				// The loaded x offset is replaced: a glyph starts 1 pixel in with an advance of
				// width + 2, and each empty edge column below takes one pixel off.
				charOffsetX[g] = 1;
				charAdvance[g] = w + 2;
				// Narrow the glyph by one pixel for each empty edge column.
				int sum = 0;
				// Rows from h / 7 downward are summed, so marks in the top seventh are ignored. A
				// column counts as empty when its sum is at most h / 7; with h 14, rows 2 to 13
				// are summed and a total up to 2 counts as empty.
				for (int row = h / 7; row < h; row++) {
					sum += charPixels[g][row * w];
				}
				if (sum <= h / 7) {
					charAdvance[g]--;
					charOffsetX[g] = 0;
				}
				int sumRight = 0;
				for (int row = h / 7; row < h; row++) {
					sumRight += charPixels[g][w - 1 + row * w];
				}
				if (sumRight <= h / 7) {
					charAdvance[g]--;
				}
			}
			// The space glyph borrows the advance of glyph 73 in low detail mode and of glyph 105
			// otherwise.
			if (lowDetailMode) {
				charAdvance[32] = charAdvance[73];
				return;
			}
			charAdvance[32] = charAdvance[105];
		} catch (Exception ex) {
		}
	}

	/**
	 * Sets color, shadow and translucency as both the current and the default values and turns
	 * strike-through and underline off. applyTag calls it for the br tag.
	 */
	private static void resetStyleFull(int color, int shadow, int trans) {
		strikeColor = -1;
		underlineColor = -1;
		defaultShadow = shadow;
		shadowColor = shadow;
		defaultColor = color;
		textColor = color;
		defaultTrans = trans;
		textTrans = trans;
		strikeFlag = 0;
		underlineFlag = 0;
	}

	/**
	 * Draws using the current shared style without resetting it. Glyphs sit at baseY = y -
	 * maxCharHeight plus their y offset, so y is the bottom of the line. Characters above 255 are
	 * drawn as spaces.
	 */
	public final void drawText(String text, int x, int y, int shadow) {
		int baseY = y - maxCharHeight;
		int tagStart = -1;
		// When the shadow argument is 0, every col=0 tag becomes col=ffffff; drawTextCentered
		// always passes 0.
		if (text.contains("<col=0>") && shadow == 0) {
			text = text.replaceAll("<col=0>", "<col=ffffff>");
		}
		for (int idx = 0; idx < text.length(); idx++) {
			char ch;
			if ((ch = text.charAt(idx)) > 255) {
				ch = ' ';
			}
			// A '<' opens a possible tag, and characters are not drawn until a '>' closes it, so
			// an unclosed '<' hides the rest of the string.
			if (ch == '<') {
				tagStart = idx;
			} else {
				if (ch == '>' && tagStart != -1) {
					String tag = text.substring(tagStart + 1, idx);
					tagStart = -1;
					// Entity tags become a single character and fall through to be drawn like any
					// other glyph.
					if (tag.equals(ltTag)) {
						ch = '<';
					} else if (tag.equals(gtTag)) {
						ch = '>';
					} else if (tag.equals(nbspTag)) {
						ch = (char) 160;
					} else if (tag.equals(shyTag)) {
						ch = (char) 173;
					} else if (tag.equals(timesTag)) {
						ch = (char) 215;
					} else if (tag.equals(euroTag)) {
						ch = (char) 128;
					} else if (tag.equals(copyTag)) {
						ch = (char) 169;
					} else if (tag.equals(regTag)) {
						ch = (char) 174;
					} else if (tag.startsWith(imgPrefix)) {
						try {
							int imgIndex = Integer.valueOf(tag.substring(4));
							Dimensions img = ImageCache.images[imgIndex + 679];
							int offset = img.height;
							if (imgIndex >= 8) {
								offset -= 2;
							}
							if (textTrans == 256) {
								img.draw(x, baseY + maxCharHeight - offset);
							} else {
								img.drawTranslucent(x, baseY + maxCharHeight - offset, textTrans);
							}
							x += img.width;
						} catch (Exception ex) {
						}
						continue;
					} else {
						// Every other tag changes the shared style and draws nothing.
						applyTag(tag);
						continue;
					}
				}
				if (tagStart == -1) {
					int glyphWidth = charWidth[ch];
					int glyphHeight = charHeight[ch];
					if (ch != ' ') {
						// At textTrans 256 glyphs are filled opaquely; otherwise they are blended
						// with textTrans as alpha. The shadow pass goes first, one pixel right and
						// down, so the text covers it.
						if (textTrans == 256) {
							if (shadowColor != -1) {
								drawGlyphShadow(ch, x + charOffsetX[ch] + 1, baseY + charOffsetY[ch] + 1, glyphWidth, glyphHeight, shadowColor);
							}
							drawGlyphShadow(ch, x + charOffsetX[ch], baseY + charOffsetY[ch], glyphWidth, glyphHeight, textColor);
						} else {
							if (shadowColor != -1) {
								drawGlyph(ch, x + charOffsetX[ch] + 1, baseY + charOffsetY[ch] + 1, glyphWidth, glyphHeight, shadowColor, textTrans);
							}
							drawGlyph(ch, x + charOffsetX[ch], baseY + charOffsetY[ch], glyphWidth, glyphHeight, textColor, textTrans);
						}
					}
					// Space draws no glyph but still advances and gets lines. Strike-through sits
					// at 70% of maxCharHeight below baseY, e.g. 8 for a height of 12, and
					// underline at baseY + maxCharHeight, each as wide as the advance.
					int advance = charAdvance[ch];
					if (strikeColor != -1) {
						ShapeRenderer.drawHorizontalLine(x, baseY + (int) (maxCharHeight * 0.7), advance, strikeColor);
					}
					if (underlineColor != -1) {
						ShapeRenderer.drawHorizontalLine(x, baseY + maxCharHeight, advance, underlineColor);
					}
					x += advance;
				}
			}
		}
	}

	/**
	 * Prepares a fresh draw call: color and shadow become current and default, translucency is
	 * forced to 256, and strike-through and underline are turned off.
	 */
	private static void resetStyle(int color, int shadow) {
		strikeColor = -1;
		underlineColor = -1;
		defaultShadow = shadow;
		shadowColor = shadow;
		defaultColor = color;
		textColor = color;
		defaultTrans = 256;
		textTrans = 256;
		strikeFlag = 0;
		underlineFlag = 0;
	}

	/**
	 * Measures text the same way drawText walks it: glyph advances plus image widths, while style
	 * tags and anything after an unclosed '<' add nothing. Null text measures 0.
	 */
	public final int stringWidth(String text) {
		if (text == null) {
			return 0;
		}
		int lastLt = -1;
		int width = 0;
		for (int idx = 0; idx < text.length(); idx++) {
			char ch;
			if ((ch = text.charAt(idx)) > 255) {
				ch = ' ';
			}
			if (ch == '<') {
				lastLt = idx;
			} else {
				if (ch == '>' && lastLt != -1) {
					String tag = text.substring(lastLt + 1, idx);
					lastLt = -1;
					if (tag.equals(ltTag)) {
						ch = '<';
					} else if (tag.equals(gtTag)) {
						ch = '>';
					} else if (tag.equals(nbspTag)) {
						ch = (char) 160;
					} else if (tag.equals(shyTag)) {
						ch = (char) 173;
					} else if (tag.equals(timesTag)) {
						ch = (char) 215;
					} else if (tag.equals(euroTag)) {
						ch = (char) 128;
					} else if (tag.equals(copyTag)) {
						ch = (char) 169;
					} else if (tag.equals(regTag)) {
						ch = (char) 174;
					} else if (tag.startsWith(imgPrefix)) {
						try {
							int imgIndex = Integer.valueOf(tag.substring(4));
							width += ImageCache.images[imgIndex + 679].width;
						} catch (Exception ex) {
						}
						continue;
					} else {
						continue;
					}
				}
				if (lastLt == -1) {
					width += charAdvance[ch];
				}
			}
		}
		return width;
	}

	/**
	 * Resets the shared style to color and shadow, then draws from x; null text draws nothing.
	 */
	public final void drawTextLeft(String text, int x, int y, int color, int shadow) {
		if (text != null) {
			resetStyle(color, shadow);
			drawText(text, x, y, shadow);
		}
	}

	/**
	 * Centers on x by subtracting half the measured width, so a width of 41 starts at x - 20.
	 */
	public final void drawTextCentered(String text, int x, int y, int color, int shadow) {
		if (text != null) {
			resetStyle(color, shadow);
			drawText(text, x - stringWidth(text) / 2, y, 0);
		}
	}

	/**
	 * For other targets, null text returns null and a null replacement deletes each match. Matches
	 * are found in the unchanged text from the end backwards, so positions before each replaced
	 * span stay valid in the buffer. Replacement is skipped when target is the same =D or =d
	 * string object and the text contains col.
	 */
	private static String replaceAll(String text, String target, String replacement) {
		if (target != "=D" && target != "=d" || !text.contains("col")) {
			if (text == null) {
				return null;
			}
			StringBuffer buffer = new StringBuffer(text);
			String rep;
			if (replacement == null) {
				rep = "";
			} else {
				rep = replacement;
			}
			int lastIndexOf;
			// Each search resumes before the last match. For text aXaX and target X, matches are
			// found at 3 and then 1, the next search returns -1, and length becomes -2, ending the
			// loop.
			for (int length = text.length(); length >= 0; length = lastIndexOf - target.length()) {
				if ((lastIndexOf = text.lastIndexOf(target, length)) >= 0) {
					buffer.replace(lastIndexOf, lastIndexOf + target.length(), rep);
				}
			}
			return buffer.toString();
		}
		return text;
	}

	public static String colorize(String text) {
		return replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(replaceAll(text, "@red@", "<col=ff0000>"), "@gre@", "<col=65280>"), "@blu@", "<col=255>"), "@yel@", "<col=ffff00>"), "@cya@", "<col=65535>"), "@mag@", "<col=ff00ff>"), "@whi@", "<col=ffffff>"), "@lre@", "<col=ff9040>"), "@dre@", "<col=800000>"), "@bla@", "<col=0>"), "@or1@", "<col=ffb000>"), "@or2@", "<col=ff7000>"), "@or3@", "<col=ff3000>"), "@gr1@", "<col=c0ff00>"), "@gr2@", "<col=80ff00>"), "@gr3@", "<col=40ff00>"), "@bro@", "<col=765c4d>"), "@camo@", "<col=78866b>"), "@cr1@", "<img=1>"), "@cr2@", "<img=2>"), "@cr3@", "<img=3>"), "@cr14@", "<img=13>"), "@dev@", "<img=3>"), "@des@", "<img=4>"), "@vet@", "<img=5>"), "@don@", "<img=6>"), "@or2@",
		"<col=ff7000>");
	}

	/**
	 * Tag bodies compared without their angle brackets; the Prefix forms carry a value after '='.
	 */
	private static String nbspTag;
	private static String transPrefix;
	private static String shadowTag;
	private static String shadowCloseTag;
	private static String gtTag;
	private static String strCloseTag;
	private static String euroTag;
	private static String colPrefix;
	private static String breakTag;
	private static String strPrefix;
	private static String colCloseTag;
	private static String imgPrefix;
	private static String uCloseTag;
	private static String strTag;
	private static String shadowPrefix;
	private static String ltTag;
	private static String shyTag;
	private static String copyTag;
	private static String transCloseTag;
	private static String timesTag;
	private static String underlinePrefix;
	private static String underlineTag;
	private static String regTag;
	static {
		// Initial style is black text with no shadow, strike-through or underline, at full opacity
		// 256.
		shadowCloseTag = "/shad";
		strCloseTag = "/str";
		uCloseTag = "/u";
		transCloseTag = "/trans";
		underlineTag = "u";
		underlinePrefix = "u=";
		shadowPrefix = "shad=";
		imgPrefix = "img=";
		strTag = "str";
		colCloseTag = "/col";
		breakTag = "br";
		colPrefix = "col=";
		strPrefix = "str=";
		shadowTag = "shad";
		transPrefix = "trans=";
		nbspTag = "nbsp";
		regTag = "reg";
		timesTag = "times";
		shyTag = "shy";
		copyTag = "copy";
		gtTag = "gt";
		euroTag = "euro";
		ltTag = "lt";
		defaultTrans = 256;
		defaultShadow = -1;
		underlineFlag = 0;
		shadowColor = -1;
		textColor = 0;
		defaultColor = 0;
		strikeColor = -1;
		underlineColor = -1;
		strikeFlag = 0;
		textTrans = 256;
	}

	/**
	 * Style state is static, so it is shared by all fonts and lasts between draw calls until a
	 * reset or a tag changes it; -1 in shadowColor, strikeColor or underlineColor turns that
	 * decoration off.
	 */
	private static int defaultColor;
	private static int shadowColor;
	private static int strikeColor;
	private static int defaultTrans;
	private static int underlineFlag;
	private static int underlineColor;
	private static int defaultShadow;
	private static int strikeFlag;
	private static int textTrans;
	private static int textColor;
	public static boolean lowDetail;

	/**
	 * Blends color over dst at alpha / 256 where the mask byte is nonzero. Red and blue are scaled
	 * together and green alone so no channel spills into its neighbour; alpha 128 turns 0xFF0000
	 * into 0x7F0000.
	 */
	private static void blendGlyph(int[] dst, byte[] mask, int color, int maskPos, int dstPos, int width, int height, int dstSkip, int maskSkip, int alpha) {
		int scaled = ((((color & 0xFF00FF) * alpha) & 0xFF00FF00)
				+ (((color & 0xFF00) * alpha) & 0xFF0000)) >> 8;
		int invAlpha = 256 - alpha;
		// Counters run from negative up to zero. After width pixels, dstSkip and maskSkip move
		// both positions to the start of the next row.
		for (int row = -height; row < 0; row++) {
			for (int col = -width; col < 0; col++) {
				if (mask[maskPos++] != 0) {
					int old = dst[dstPos];
					dst[dstPos++] = (((((old & 0xFF00FF) * invAlpha) & 0xFF00FF00) + (((old & 0xFF00) * invAlpha) & 0xFF0000)) >> 8) + scaled;
				} else {
					dstPos++;
				}
			}
			dstPos += dstSkip;
			maskPos += maskSkip;
		}
	}

	/**
	 * Clips the glyph to the Raster clip bounds by shrinking width and height and moving the mask
	 * and destination starts, then blends it. With clipLeft 10 and x 7, 3 columns are cut: both
	 * starts move 3 right and both skips grow by 3, so every row stays aligned.
	 */
	private void drawGlyph(int ch, int x, int y, int width, int height, int color, int alpha) {
		int dstPos = x + y * Raster.width;
		int dstSkip = Raster.width - width;
		int maskSkip = 0;
		int maskPos = 0;
		if (y < Raster.clipTop) {
			int clip = Raster.clipTop - y;
			height -= clip;
			y = Raster.clipTop;
			maskPos = clip * width;
			dstPos += clip * Raster.width;
		}
		// Cutting bottom rows only shortens height, since the starts are unaffected.
		if (y + height > Raster.clipBottom) {
			height -= y + height - Raster.clipBottom;
		}
		if (x < Raster.clipLeft) {
			int clip = Raster.clipLeft - x;
			width -= clip;
			x = Raster.clipLeft;
			maskPos += clip;
			dstPos += clip;
			maskSkip = clip;
			dstSkip += clip;
		}
		// Cutting right columns leaves the starts alone but adds the cut to both skips.
		if (x + width > Raster.clipRight) {
			int clip = (x + width) - Raster.clipRight;
			width -= clip;
			maskSkip += clip;
			dstSkip += clip;
		}
		if (width > 0 && height > 0) {
			blendGlyph(Raster.pixels, charPixels[ch], color, maskPos, dstPos, width, height, dstSkip, maskSkip, alpha);
		}
	}

	/**
	 * Writes color unblended wherever the mask byte is nonzero, four pixels per step and then the
	 * width & 3 remainder; width 10 runs two blocks of four and then 2 single pixels.
	 */
	private static void fillGlyphMask(int[] dst, byte[] mask, int color, int maskPos, int dstPos, int width, int height, int dstSkip, int maskSkip) {
		int blocks = -(width >> 2);
		int rest = -(width & 3);
		for (int row = -height; row < 0; row++) {
			for (int block = blocks; block < 0; block++) {
				if (mask[maskPos++] != 0) {
					dst[dstPos++] = color;
				} else {
					dstPos++;
				}
				if (mask[maskPos++] != 0) {
					dst[dstPos++] = color;
				} else {
					dstPos++;
				}
				if (mask[maskPos++] != 0) {
					dst[dstPos++] = color;
				} else {
					dstPos++;
				}
				if (mask[maskPos++] != 0) {
					dst[dstPos++] = color;
				} else {
					dstPos++;
				}
			}
			for (int block = rest; block < 0; block++) {
				if (mask[maskPos++] != 0) {
					dst[dstPos++] = color;
				} else {
					dstPos++;
				}
			}
			dstPos += dstSkip;
			maskPos += maskSkip;
		}
	}

	/**
	 * Same clipping as drawGlyph but fills opaquely through fillGlyphMask; drawText uses it for
	 * both the shadow and text passes when textTrans is 256. An exception while filling is
	 * ignored, and pixels already written stay.
	 */
	private void drawGlyphShadow(int ch, int x, int y, int width, int height, int color) {
		int dstPos = x + y * Raster.width;
		int dstSkip = Raster.width - width;
		int maskSkip = 0;
		int maskPos = 0;
		if (y < Raster.clipTop) {
			int clip = Raster.clipTop - y;
			height -= clip;
			y = Raster.clipTop;
			maskPos = clip * width;
			dstPos += clip * Raster.width;
		}
		if (y + height > Raster.clipBottom) {
			height -= y + height - Raster.clipBottom;
		}
		if (x < Raster.clipLeft) {
			int clip = Raster.clipLeft - x;
			width -= clip;
			x = Raster.clipLeft;
			maskPos += clip;
			dstPos += clip;
			maskSkip = clip;
			dstSkip += clip;
		}
		if (x + width > Raster.clipRight) {
			int clip = (x + width) - Raster.clipRight;
			width -= clip;
			maskSkip += clip;
			dstSkip += clip;
		}
		if (width > 0 && height > 0) {
			try {
				fillGlyphMask(Raster.pixels, charPixels[ch], color, maskPos, dstPos, width, height, dstSkip, maskSkip);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Updates the shared style from one tag body. col, str, u and shad set colors, trans sets
	 * alpha, closing tags restore a default or turn a decoration off, and br resets everything.
	 */
	private void applyTag(String tag) {
		try {
			if (tag.startsWith(colPrefix)) {
				String value = tag.substring(4);
				// Values under 6 characters go through Color.decode, read by Integer.decode rules
				// and given an opaque alpha byte, so col=65280 yields 0xFF00FF00. Longer values
				// are parsed as hex, so col=ff0000 yields 0xFF0000.
				textColor = value.length() < 6 ? Color.decode(value).getRGB() : Integer.parseInt(value, 16);
				return;
			}
			if (tag.equals(colCloseTag)) {
				textColor = defaultColor;
				return;
			}
			if (tag.startsWith(transPrefix)) {
				// A trans value is a decimal alpha where 256 is opaque; any other value makes
				// drawText blend.
				textTrans = Integer.valueOf(tag.substring(6));
				return;
			}
			if (tag.equals(transCloseTag)) {
				textTrans = defaultTrans;
				return;
			}
			if (tag.startsWith(strPrefix)) {
				String value = tag.substring(4);
				strikeColor = value.length() < 6 ? Color.decode(value).getRGB() : Integer.parseInt(value, 16);
				return;
			}
			if (tag.equals(strTag)) {
				strikeColor = 0x800000;
				return;
			}
			if (tag.equals(strCloseTag)) {
				strikeColor = -1;
				return;
			}
			if (tag.startsWith(underlinePrefix)) {
				String value = tag.substring(2);
				underlineColor = value.length() < 6 ? Color.decode(value).getRGB() : Integer.parseInt(value, 16);
				return;
			}
			if (tag.equals(underlineTag)) {
				underlineColor = 0;
				return;
			}
			if (tag.equals(uCloseTag)) {
				underlineColor = -1;
				return;
			}
			if (tag.startsWith(shadowPrefix)) {
				String value = tag.substring(5);
				shadowColor = value.length() < 6 ? Color.decode(value).getRGB() : Integer.parseInt(value, 16);
				return;
			}
			if (tag.equals(shadowTag)) {
				shadowColor = 0;
				return;
			}
			if (tag.equals(shadowCloseTag)) {
				shadowColor = defaultShadow;
				return;
			}
			// Unknown tags are ignored. A malformed value throws before its field is assigned and
			// is also ignored, leaving the style unchanged.
			if (!tag.equals(breakTag)) {
				return;
			}
		} catch (Exception ex) {
			return;
		}
		// Only br reaches here, restoring every style field to its default.
		resetStyleFull(defaultColor, defaultShadow, defaultTrans);
	}
}
