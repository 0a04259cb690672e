// Stand-in for AndEngine's Scene (GLES1 API with layers): its layers, update handlers and its own
// touch-area list (duplicates kept). A frame runs the update handlers, then every entity of every
// layer. A touch goes to the layers' areas (top layer first), then the scene's, each list in the
// order registered (the game's full-screen scroll area, registered last, must not hide its rows'
// buttons): the first area that contains the point and answers true takes it; else the scene
// touch listener gets it.
package org.anddev.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	private final List<Shape> mTouchAreas = new CopyOnWriteArrayList<Shape>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	/** With binding on, the area that took a finger's down gets that finger's later events. */
	private final Map<Integer, Shape> mBoundTouchAreas = new HashMap<Integer, Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private boolean mVisible = true;

	public Scene(int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void registerTouchArea(Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Shape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/** This stand-in has no child scenes, so there is none to clear. */
	public void clearChildScene() {
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(boolean pVisible) {
		this.mVisible = pVisible;
	}

	/** Visible again, and every entity of every layer back to its constructor state. */
	public void reset() {
		this.mVisible = true;
		for (Layer layer : this.mLayers) {
			for (Shape entity : layer.getEntities()) {
				entity.reset();
			}
		}
	}

	/** One engine frame. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : this.mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Layer layer : this.mLayers) {
			for (Shape entity : layer.getEntities()) {
				entity.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** A touch in camera coordinates (called on the UI thread). */
	public boolean onTouchEvent(TouchEvent pEvent) {
		final int action = pEvent.getAction();
		if (this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN) {
			final Shape bound = this.mBoundTouchAreas.get(pEvent.getPointerID());
			if (bound != null) {
				if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
					this.mBoundTouchAreas.remove(pEvent.getPointerID());
				}
				return touch(bound, pEvent);
			}
		}
		for (int i = this.mLayers.length - 1; i >= 0; i--) {
			if (this.touchFirstOf(this.mLayers[i].getTouchAreas(), pEvent)) {
				return true;
			}
		}
		if (this.touchFirstOf(this.mTouchAreas, pEvent)) {
			return true;
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}

	private boolean touchFirstOf(List<Shape> pTouchAreas, TouchEvent pEvent) {
		final Object[] areas = pTouchAreas.toArray();
		for (int i = 0; i < areas.length; i++) {
			final Shape area = (Shape) areas[i];
			if (area.contains(pEvent.getX(), pEvent.getY()) && touch(area, pEvent)) {
				if (this.mTouchAreaBindingEnabled && pEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchAreas.put(pEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(Shape pArea, TouchEvent pEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
