// Stand-in for AndEngine's IUpdateHandler: called once per engine frame while its scene is current.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
