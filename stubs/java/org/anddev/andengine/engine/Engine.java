// Stand-in for AndEngine's Engine (org.anddev.andengine, GLES1 API with layers): no renderer. Its
// frames run on the main Looper; each one updates the current scene (update handlers, then
// entities). Touches from the activity's View are mapped to the camera and handed to that scene.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * Each frame hands the scene a fixed 1/fps seconds (at 30 fps, 0.0333 s) whatever time really
 * passed, unlike AndEngine, whose engine passes the measured elapsed time; when a frame runs late,
 * scheduleFrame moves the next frame time up to now, so the missed frames are dropped rather than
 * caught up.
 */
public class Engine {

	private final EngineOptions mEngineOptions;
	private final int mFramesPerSecond;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		public void run() {
			Engine.this.onFrame();
		}
	};
	private volatile Scene mScene;
	private MultiTouchController mTouchController;
	private boolean mRunning;
	private double mNextFrameTime;

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		this.mEngineOptions = pEngineOptions;
		this.mFramesPerSecond = pFramesPerSecond;
		TextureRegionFactory.setAssetBasePath("");
		SoundFactory.setAssetBasePath("");
		MusicFactory.setAssetBasePath("");
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		if (!this.mEngineOptions.needsSound()) {
			throw new IllegalStateException("Sound not enabled in the EngineOptions");
		}
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (!this.mEngineOptions.needsMusic()) {
			throw new IllegalStateException("Music not enabled in the EngineOptions");
		}
		return this.mMusicManager;
	}

	public void setTouchController(MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	/** Starts the frames; a second call while running changes nothing. */
	public void onResume() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mNextFrameTime = SystemClock.uptimeMillis();
			this.scheduleFrame();
		}
	}

	public void onPause() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void scheduleFrame() {
		this.mNextFrameTime += 1000.0 / this.mFramesPerSecond;
		final long now = SystemClock.uptimeMillis();
		if (this.mNextFrameTime < now) {
			this.mNextFrameTime = now;
		}
		this.mHandler.postAtTime(this.mFrame, (long) this.mNextFrameTime);
	}

	private void onFrame() {
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(1.0f / this.mFramesPerSecond);
		}
		if (this.mRunning) {
			this.scheduleFrame();
		}
	}

	/**
	 * Maps a touch on a View of the given size to the camera (stretched to fill) and hands it to
	 * the current scene. Without the multi-touch controller only the first finger counts; with it
	 * every finger arrives as its own down/move/up.
	 */
	public boolean onTouchEvent(MotionEvent pEvent, int pViewWidth, int pViewHeight) {
		final Scene scene = this.mScene;
		if (scene == null) {
			return true;
		}
		final float scaleX = pViewWidth > 0 ? this.mEngineOptions.getCamera().getWidth() / pViewWidth : 1;
		final float scaleY = pViewHeight > 0 ? this.mEngineOptions.getCamera().getHeight() / pViewHeight : 1;
		final int action = pEvent.getActionMasked();
		if (this.mTouchController == null) {
			if (action <= MotionEvent.ACTION_OUTSIDE) {
				this.dispatch(scene, action, pEvent, 0, scaleX, scaleY);
			}
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			this.dispatch(scene, TouchEvent.ACTION_DOWN, pEvent, pEvent.getActionIndex(), scaleX, scaleY);
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			this.dispatch(scene, TouchEvent.ACTION_UP, pEvent, pEvent.getActionIndex(), scaleX, scaleY);
		} else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				this.dispatch(scene, action, pEvent, i, scaleX, scaleY);
			}
		} else {
			this.dispatch(scene, action, pEvent, pEvent.getActionIndex(), scaleX, scaleY);
		}
		return true;
	}

	private void dispatch(Scene pScene, int pAction, MotionEvent pEvent, int pIndex, float pScaleX, float pScaleY) {
		pScene.onTouchEvent(new TouchEvent(pAction, pEvent.getX(pIndex) * pScaleX,
				pEvent.getY(pIndex) * pScaleY, pEvent.getPointerId(pIndex)));
	}
}
