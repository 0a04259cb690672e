// Stand-in for AndEngine's TextureManager: there is no GPU, so loading a texture uploads nothing.
package org.anddev.andengine.opengl.texture;

public class TextureManager {

	public void loadTexture(Texture pTexture) {
	}

	public void loadTextures(Texture... pTextures) {
	}
}
