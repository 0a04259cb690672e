/*
 * Checks TimerAlgorithm's expiry and target predicates by setting the static Utilities fields they
 * read, on an instance built with null.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerAlgorithmTest
{
	private final TimerAlgorithm timer = new TimerAlgorithm(null);

	@Test
	public void timerExpiresOnceADayHasPassed()
	{
		Utilities.currentTime = 10 * Utilities.fixedTime;
		// One unit short of fixedTime is not yet expired, while exactly fixedTime elapsed is
		// expired.
		Utilities.regTime = Utilities.currentTime - Utilities.fixedTime + 1;
		assertFalse(timer.isTimerExpired());
		Utilities.regTime = Utilities.currentTime - Utilities.fixedTime;
		assertTrue(timer.isTimerExpired());
	}

	@Test
	public void targetReachedOnlyAtOrAboveTarget()
	{
		// With a target of 1500, a best of 1499 fails and 1500 passes, so reaching the target
		// exactly counts.
		Utilities.targetDistance = 1500;
		Utilities.bestDistance = 1499;
		assertFalse(timer.isTargetReached());
		Utilities.bestDistance = 1500;
		assertTrue(timer.isTargetReached());
	}
}
