// Stand-in for AndEngine's layer (ILayer): its entities in a list addressed by index (the order is
// the draw order) and its own touch-area list, which keeps duplicates. Copy-on-write lists, so the
// game's Timer, loader and UI threads can change them while a frame walks them.
package org.anddev.andengine.entity.layer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.shape.Shape;

public class Layer {

	private final List<Shape> mEntities = new CopyOnWriteArrayList<Shape>();
	private final List<Shape> mTouchAreas = new CopyOnWriteArrayList<Shape>();

	public void addEntity(Shape pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(Shape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public Shape replaceEntity(int pIndex, Shape pEntity) {
		return this.mEntities.set(pIndex, pEntity);
	}

	public List<Shape> getEntities() {
		return this.mEntities;
	}

	public void registerTouchArea(Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Shape pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public List<Shape> getTouchAreas() {
		return this.mTouchAreas;
	}
}
