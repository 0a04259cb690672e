// Stand-in for AndEngine's Shape, the base of sprites, rectangles and texts: position (top-left
// corner), size, scale and rotation about the centre, colour, alpha and visibility, kept as plain
// state; nothing is drawn. Fields are private so that the game's anonymous subclasses see their
// own GameActivity names.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape {

	private final float mInitialX;
	private final float mInitialY;
	private final float mBaseWidth;
	private final float mBaseHeight;
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		this.mInitialX = pX;
		this.mInitialY = pY;
		this.mBaseWidth = pWidth;
		this.mBaseHeight = pHeight;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(float pX, float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		this.mHeight = pHeight;
	}

	public float getScaleX() {
		return this.mScale;
	}

	public void setScale(float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(float pRotation) {
		this.mRotation = pRotation;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(boolean pVisible) {
		this.mVisible = pVisible;
	}

	/** Called for a registered touch area that contains the touched point; true consumes it. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/** Scene point to the unscaled, unrotated shape's own coordinates (0,0 at its top-left). */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float width = this.getWidth();
		final float height = this.getHeight();
		final float dx = pX - (this.mX + width / 2);
		final float dy = pY - (this.mY + height / 2);
		final double angle = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		return new float[] { (dx * cos + dy * sin) / this.mScale + width / 2,
				(dy * cos - dx * sin) / this.mScale + height / 2 };
	}

	/** Whether the scaled and rotated shape covers the point; its edges count as inside. */
	public boolean contains(float pX, float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	/** Once per engine frame while its scene is current, visible or not. */
	public void onUpdate(float pSecondsElapsed) {
	}

	/** Back to the state the constructor gave: position, size, scale, rotation, colour, visible. */
	public void reset() {
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
		this.mWidth = this.mBaseWidth;
		this.mHeight = this.mBaseHeight;
		this.mScale = 1;
		this.mRotation = 0;
		this.mRed = 1;
		this.mGreen = 1;
		this.mBlue = 1;
		this.mAlpha = 1;
		this.mVisible = true;
	}
}
