/*
 * Exercises the table's pause screen in three phases. The back key opens it, its controls switch
 * music and sound off, and resume returns to the HUD. The menu bar's options button opens it
 * again, and leaving before a deal goes straight to the main menu with the tutorial bet refunded.
 * Leaving during a dealt hand first asks on QuitLevelScreen, and the bet is lost.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIControll;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.LoadingMenuScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.MenuBarScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	@Test
	public void pauseTogglesSoundResumesAndLeavesTheTable() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();

		// back key: pause, music and sound off, resume
		host.back();
		host.frames(10);
		assertTrue(UIScreen.GetCurrentScreen() instanceof LevelPauseScreen);
		host.tapId(100);
		host.tapId(110);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertFalse(Options.SoundOnOff);
		host.tapId(60);
		host.frames(10);
		assertTrue(UIScreen.GetCurrentScreen() instanceof HudScreen);

		// the menu bar's options button: leaving with the 5$ not dealt refunds it
		UIControll options = MenuBarScreen.bar.findByID(3);
		// The control belongs to MenuBarScreen.bar, so the tap goes to the centre of its own
		// rectangle.
		host.tap(options.left + options.width / 2, options.top + options.height / 2);
		host.frames(10);
		assertTrue(UIScreen.GetCurrentScreen() instanceof LevelPauseScreen);
		host.tapId(40);
		// LoadingMenuScreen is current right after the tap, before any frame runs; the main menu
		// appears only after frames.
		assertTrue(UIScreen.GetCurrentScreen() instanceof LoadingMenuScreen);
		host.frames(20);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		// 90 + the 5$ bet that was never dealt = 95.
		assertEquals(95, CGUserCareer.m_nMoney);

		// during a hand leaving asks first and the bet is lost
		host.tapId(1101);
		host.frames(100);
		host.tapId(202);
		host.tapId(3);
		host.frames(60);
		host.back();
		host.frames(10);
		host.tapId(40);
		host.frames(10);
		assertTrue(UIScreen.GetCurrentScreen() instanceof QuitLevelScreen);
		host.tapId(61);
		host.frames(20);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		// 95 − the 10$ bet placed before this deal = 85; nothing of it comes back.
		assertEquals(85, CGUserCareer.m_nMoney);
	}
}
