// Stand-in for the PixelPerfect extension's (com.qwerjk.andengine) tiled region. The placeholder
// art is solid, so every pixel of a tile counts and no mask is kept.
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {

	public PixelPerfectTiledTextureRegion(Texture pTexture, int pTexturePositionX, int pTexturePositionY,
			int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight, pTileColumns, pTileRows);
	}
}
