// Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole View (the
// Engine maps touches that way).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
