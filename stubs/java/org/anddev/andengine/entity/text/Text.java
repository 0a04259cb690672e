// Stand-in for AndEngine's Text: the base of ChangeableText, the only text the game makes.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;

public abstract class Text extends Shape {

	public Text(float pX, float pY) {
		super(pX, pY, 0, 0);
	}
}
