/*
 * Steps the game one frame at a time from launch until the scene named "menuScene" is current,
 * printing each scene change with its frame number. It then prints the menu's best-distance and
 * total-coins texts, each on one line. The driver is stopped in the finally block even when the
 * loop fails.
 */
package com.weltanor.zombieshooter;

import java.nio.file.Paths;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (README): runs the game from its launch to the menu and prints what it passes. */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
	@Test
	public void start() throws Exception
	{
		GameDriver d = new GameDriver(Paths.get("target/leaderboard.txt"));
		try
		{
			String last = null;
			// last starts as null, so a first scene name that is not null is printed at frame 0;
			// past 10000 frames the run fails rather than looping forever.
			for (int frame = 0; !"menuScene".equals(last); frame++)
			{
				String name = d.sceneName();
				if (!Objects.equals(name, last))
					System.out.println("frame " + frame + ": " + name);
				last = name;
				if (frame > 10000)
					throw new AssertionError("no menu after 10000 frames");
				d.frames(1);
			}
			System.out.println(GameDriver.text(d.game.menuBestDistanceText).replace('\n', ' '));
			System.out.println(GameDriver.text(d.game.menuTotalCoinsText).replace('\n', ' '));
		}
		finally
		{
			d.stop();
		}
	}
}
