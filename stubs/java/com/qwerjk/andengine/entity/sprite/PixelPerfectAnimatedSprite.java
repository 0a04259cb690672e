// Stand-in for the PixelPerfect extension's (com.qwerjk.andengine) sprite. collidesWith is the
// bounding-box overlap (touching edges apart); the pixel test compares the current tiles at their
// whole-pixel offset, which for the solid placeholder art is the overlap of the two tiles' boxes
// (scale, rotation and setWidth aside).
package com.qwerjk.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

public class PixelPerfectAnimatedSprite extends AnimatedSprite {

	public PixelPerfectAnimatedSprite(float pX, float pY, PixelPerfectTiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public boolean collidesWith(Shape pOther) {
		final boolean boxes = this.getX() < pOther.getX() + pOther.getWidth()
				&& pOther.getX() < this.getX() + this.getWidth()
				&& this.getY() < pOther.getY() + pOther.getHeight()
				&& pOther.getY() < this.getY() + this.getHeight();
		if (boxes && pOther instanceof PixelPerfectAnimatedSprite) {
			return this.pixelPerfectCollidesWith((PixelPerfectAnimatedSprite) pOther);
		}
		return boxes;
	}

	public boolean pixelPerfectCollidesWith(PixelPerfectAnimatedSprite pOther) {
		final int dx = (int) (pOther.getX() - this.getX());
		final int dy = (int) (pOther.getY() - this.getY());
		return dx < this.getTextureRegion().getTileWidth() && -dx < pOther.getTextureRegion().getTileWidth()
				&& dy < this.getTextureRegion().getTileHeight() && -dy < pOther.getTextureRegion().getTileHeight();
	}
}
