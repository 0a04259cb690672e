// Stand-in for AndEngine's Texture: the sheet that regions sit on. No GL texture is made, so its
// size and options are not kept.
package org.anddev.andengine.opengl.texture;

public class Texture {

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
