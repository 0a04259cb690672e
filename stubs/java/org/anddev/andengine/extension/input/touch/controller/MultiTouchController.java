// Stand-in for AndEngine's MultiTouchController: set on the Engine, it makes every finger arrive as
// its own down, move and up (see Engine.onTouchEvent).
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MultiTouchController {

	public MultiTouchController() throws MultiTouchException {
	}
}
