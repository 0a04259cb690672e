// Stand-in for AndEngine's RenderOptions: there is no renderer, so nothing to switch off.
package org.anddev.andengine.engine.options;

public class RenderOptions {

	public void disableExtensionVertexBufferObjects() {
	}
}
