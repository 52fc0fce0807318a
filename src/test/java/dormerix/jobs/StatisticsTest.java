/*
 * Bumps the hands-played, player-win and dealer-win counters directly, then opens the statistics
 * screen. It checks that wins show as counts with whole-number percentages of hands played and
 * that thirteen row labels exist. Holding the down and up controls must scroll the list: the last
 * row appears and the first leaves, then the first returns to its original place.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gameplay.Statistics;
import dormerix.project_gui.StatisticsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest
{
	@Test
	public void thirteenCountersWithWinPercentagesScrollDownAndUp() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		// three hands as the game counts them: one player win, two dealer wins
		for (int i = 0; i < 3; i++)
			Statistics.UpdateStatCounter(Statistics.COUNTER_HANDS_PLAYED);
		Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_WINS);
		Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_WINS);
		Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_WINS);

		host.tapId(2140);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof StatisticsScreen);
		String shown = host.show();
		// 1 of 3 gives 33% and 2 of 3 gives 66%, so the percentage is truncated rather than
		// rounded (66.7 would round to 67).
		assertTrue(shown, shown.contains("  1200 S \"1 (33%)\"") && shown.contains("  1201 S \"2 (66%)\"")
				&& shown.contains("  1204 S \"3\""));
		for (int i = 0; i < 13; i++)
			assertNotNull(shown, text(1100 + i));
		// find returns null here, so row 1212 starts outside the visible list.
		assertNull(host.find(1212));

		hold(host, 2210, 120);
		assertNotNull(host.show(), host.find(1212));
		assertNull(host.find(1200));
		hold(host, 2200, 120);
		assertNotNull(host.show(), host.find(1200));
		// The first row's top returns to 70, within half a unit.
		assertEquals(70, host.find(1200)[1], 0.5);
	}

	private static String text(int id)
	{
		// Casts straight to UIStaticText, so a control of another type would throw.
		return ((dormerix.core_gui.UIStaticText) UIScreen.GetCurrentScreen().findByID(id)).text;
	}

	/** Holds a press on the control for n frames. */
	private static void hold(Host host, int id, int n)
	{
		float[] r = host.find(id);
		// r holds left, top, width and height, so the press lands at the control's centre.
		host.touch(MotionEvent.ACTION_DOWN, r[0] + r[2] / 2, r[1] + r[3] / 2);
		host.frames(n);
		host.touch(MotionEvent.ACTION_UP, r[0] + r[2] / 2, r[1] + r[3] / 2);
		// One frame after the release lets the screen handle the up event before the caller
		// checks.
		host.frames(1);
	}
}
