// Stand-in for AndEngine's MathUtils: the two power-of-two helpers the game uses.
package org.anddev.andengine.util;

public class MathUtils {

	public static boolean isPowerOfTwo(int n) {
		return n != 0 && (n & (n - 1)) == 0;
	}

	/** The smallest power of two that is at least n. */
	public static int nextPowerOfTwo(int n) {
		int power = 1;
		while (power < n) {
			power <<= 1;
		}
		return power;
	}
}
