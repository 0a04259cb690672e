// Stand-in for the PixelPerfect extension's (com.qwerjk.andengine) region factory: as AndEngine's
// TextureRegionFactory, with its own asset base path; each call makes a new region.
package com.qwerjk.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import android.content.Context;
import android.graphics.BitmapFactory;

public class PixelPerfectTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(Texture pTexture, Context pContext,
			String pAssetPath, int pTexturePositionX, int pTexturePositionY, int pTileColumns, int pTileRows) {
		final BitmapFactory.Options bounds = TextureRegionFactory.readImageBounds(pContext,
				sAssetBasePath + pAssetPath);
		return new PixelPerfectTiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY,
				bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}
}
