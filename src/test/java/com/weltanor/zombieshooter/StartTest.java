/*
 * Writes a best distance and a coin total into the "zombiedash" preferences, launches the game to
 * its menu, and checks that each value appears under its label.
 */
package com.weltanor.zombieshooter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void launchReachesMenuWithSavedBestDistanceAndCoins() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// The values are committed before the driver is built, and the menu assertions below
		// depend on that order.
		app.getSharedPreferences("zombiedash", Context.MODE_PRIVATE).edit()
				.putString("bestDistance", "1234").putString("totalCoins", "567").commit();
		GameDriver d = new GameDriver(tmp.newFile().toPath());
		try
		{
			d.toMenu();
			// The expected text is the label, a line break, then the stored string, for example
			// the label followed by "\n1234".
			assertEquals(app.getString(R.string.best_distance1) + "\n1234", GameDriver.text(d.game.menuBestDistanceText));
			assertEquals(app.getString(R.string.totalCoins) + "\n567", GameDriver.text(d.game.menuTotalCoinsText));
		}
		finally
		{
			d.stop();
		}
	}
}
