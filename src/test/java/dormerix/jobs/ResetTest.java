/*
 * Changes money, the deck count and sound settings, then declines the reset dialog and checks
 * nothing changed. It then confirms the reset and checks money, deck count, sound, music and the
 * controls 4010 and 4020 are back at their starting state.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.GameplaySettingsScreen;
import dormerix.project_gui.ResetAppScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetTest
{
	@Test
	public void yesResetsCareerSettingsSoundAndMusic() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		// 1000$ more from the console's code 104
		host.consoleCode(104);
		host.tapId(2130);
		host.frames(30);
		// A drag across the settings screen; after the reset the deck count must read 8 again.
		host.drag(300, 127, 150, 127);
		host.tapId(4010);
		host.tapId(4020);

		host.tapId(4040);
		host.frames(30);
		host.tapId(63);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof GameplaySettingsScreen);
		// Declining keeps the settings screen and leaves the 1090$ and the sound setting
		// untouched.
		assertEquals(1090, CGUserCareer.m_nMoney);
		assertFalse(Options.SoundOnOff);

		host.tapId(4040);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof ResetAppScreen);
		host.tapId(61);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof GameplaySettingsScreen);
		// The reset drops the money back to the starting 90$, discarding the 1000$ from the
		// console.
		assertEquals(90, CGUserCareer.m_nMoney);
		assertEquals(8, GameSettings.GetDecksCount());
		assertTrue(Options.SoundOnOff);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		String shown = host.show();
		// After the reset, the two controls must show '@' again.
		assertTrue(shown, shown.contains("  10101 S \"Decks: 8\"") && shown.contains("  4010 C @") && shown.contains("  4020 C @"));
	}
}
