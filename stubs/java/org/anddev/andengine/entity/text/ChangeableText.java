// Stand-in for AndEngine's ChangeableText: its text, cut to the capacity given at construction
// (line breaks not counted), and its size measured in its font (widest line, line count times the
// line height), unscaled.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {

	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, pText.replace("\n", "").length());
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	/** The alignment only matters to drawing, which this stand-in does not do. */
	public ChangeableText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign,
			int pCharactersMaximum) {
		this(pX, pY, pFont, pText, pCharactersMaximum);
	}

	public void setText(String pText) {
		int end = 0;
		for (int count = 0; end < pText.length(); end++) {
			if (pText.charAt(end) != '\n' && count++ == this.mCharactersMaximum) {
				break;
			}
		}
		this.mText = pText.substring(0, end);
	}

	@Override
	public float getWidth() {
		float width = 0;
		for (String line : this.mText.split("\n", -1)) {
			width = Math.max(width, this.mFont.getStringWidth(line));
		}
		return width;
	}

	@Override
	public float getHeight() {
		return this.mText.split("\n", -1).length * this.mFont.getLineHeight();
	}
}
