// Stand-in for AndEngine's TextureOptions: filtering only matters to drawing, which is not done.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
