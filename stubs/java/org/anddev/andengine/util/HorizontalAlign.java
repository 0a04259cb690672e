// Stand-in for AndEngine's HorizontalAlign (the one value the game uses).
package org.anddev.andengine.util;

public enum HorizontalAlign {
	CENTER
}
