// Stand-in for AndEngine's MultiTouchException: multi-touch cannot be had.
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
}
