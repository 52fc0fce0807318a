/*
 * Calls CGEngine.EventWin with a chosen level score and expects the survival score screen showing
 * the score and the best score, with the career's best updated. A retry with a lower score must
 * keep the best. Control 40 then exits to the main menu.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SurvivalScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest
{
	@Test
	public void eventWinShowsScoreAndTopScoreThenRetryAndExit() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);

		// nothing in the game calls EventWin: the test does, with the level's score set
		CGLevelStats.m_nScore = 42;
		CGEngine.EventWin();
		host.frames(40);
		assertTrue(UIScreen.GetCurrentScreen() instanceof SurvivalScoreScreen);
		String shown = host.show();
		// Control 21 shows this round's score and control 23 the best; on the first win both read
		// 42.
		assertTrue(shown, shown.contains("  21 S \"42\""));
		assertTrue(shown, shown.contains("  23 S \"42\""));
		assertEquals(42, CGUserCareer.m_nBestScore);

		// retry loads the table again; a lower score keeps the top score
		host.tapId(50);
		host.frames(100);
		assertTrue(UIScreen.GetCurrentScreen() instanceof HudScreen);
		CGLevelStats.m_nScore = 7;
		CGEngine.EventWin();
		host.frames(40);
		shown = host.show();
		assertTrue(shown, shown.contains("  21 S \"7\""));
		// 7 is below 42, so the best stays 42 while the round's score shows 7.
		assertTrue(shown, shown.contains("  23 S \"42\""));

		host.tapId(40);
		host.frames(40);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
	}
}
