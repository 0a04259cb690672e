// Stand-in for AndEngine's SmoothCamera: as ZoomCamera; the speed limits only matter to a camera
// that moves, and this one does not.
package org.anddev.andengine.engine.camera;

public class SmoothCamera extends ZoomCamera {

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
			float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
