// Stand-in for AndEngine's FontManager: fonts measure on the CPU, so loading uploads nothing.
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFonts(Font... pFonts) {
	}
}
