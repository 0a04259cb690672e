// Stand-in for AndEngine's AnimatedSprite: a shape one tile of its region in size. The current tile
// is the region's, so sprites sharing a region show the same tile. An animation steps through
// tiles by frame durations (ms) as engine frames pass, and may end after a number of loops,
// calling its listener.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Shape {

	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private final TiledTextureRegion mTextureRegion;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	/** How often the frames repeat after the first run; -1 forever. */
	private int mLoopCount;
	private IAnimationListener mAnimationListener;
	private float mAnimationProgress;
	private volatile boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public int getCurrentTileIndex() {
		return this.mTextureRegion.getCurrentTileIndex();
	}

	public void setCurrentTileIndex(int pTileIndex) {
		this.mTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	/** Every tile of the region in turn, each for the same time, forever. */
	public AnimatedSprite animate(long pFrameDurationEach) {
		final long[] durations = new long[this.mTextureRegion.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		return this.animate(durations, 0, durations.length - 1, true);
	}

	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		return this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0, null);
	}

	/** Tile first+i shows for durations[i] ms; a loop count of 0 plays once, 1 twice. */
	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex,
			int pLoopCount, IAnimationListener pAnimationListener) {
		this.mAnimationRunning = false;
		this.mFrameDurations = pFrameDurations.clone();
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mTextureRegion.setCurrentTileIndex(pFirstTileIndex);
		this.mAnimationRunning = true;
		return this;
	}

	/** Keeps the tile that shows now. */
	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!this.mAnimationRunning) {
			return;
		}
		final long[] durations = this.mFrameDurations;
		long loopDuration = 0;
		for (long duration : durations) {
			loopDuration += duration;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000;
		if (this.mLoopCount >= 0 && this.mAnimationProgress >= loopDuration * (this.mLoopCount + 1)) {
			this.mAnimationRunning = false;
			this.mTextureRegion.setCurrentTileIndex(this.mFirstTileIndex + durations.length - 1);
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		float time = loopDuration > 0 ? this.mAnimationProgress % loopDuration : 0;
		int frame = 0;
		while (frame < durations.length - 1 && time >= durations[frame]) {
			time -= durations[frame];
			frame++;
		}
		this.mTextureRegion.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
