// Stand-in for AndEngine's ZoomCamera: a fixed view of the scene; the game never moves or zooms it.
package org.anddev.andengine.engine.camera;

public class ZoomCamera {

	private final float mWidth;
	private final float mHeight;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
