/*
 * Changes each gameplay setting on the settings screen by drags and taps, checking the screen dump
 * after each, then leaves by the back button and reloads the career and options stores to show the
 * changes were saved.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.BlackjackCardCounting;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.GameplaySettingsScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest
{
	@Test
	public void settingsChangeOnTouchAndAreSavedOnBack() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2130);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof GameplaySettingsScreen);

		// Dragging left along the decks row at y 127 from x 300 to 150 sets the count shown in
		// element 10101 to 3.
		host.drag(300, 127, 150, 127);
		assertTrue(host.show(), host.show().contains("  10101 S \"Decks: 3\""));
		host.tapId(10251);
		// Checking 10251 turns element 10301 inactive, and checking 10250 makes it checked again.
		assertTrue(host.show(), host.show().contains("  10201 C checked") && host.show().contains("  10301 C inactive"));
		host.tapId(10250);
		assertTrue(host.show(), host.show().contains("  10200 C checked") && host.show().contains("  10301 C checked"));
		host.tapId(10302);
		assertTrue(host.show(), host.show().contains("  10302 C @") && host.show().contains("  5000 S \"Allow giving up"));
		host.tapId(10252);
		host.tapId(4020);
		assertFalse(CGSoundSystem.IsMusicPlayed());

		host.tapId(4002);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		// read back from the stores
		CGUserCareer.Load();
		Options.readConfigurationFromStore();
		assertEquals(3, GameSettings.GetDecksCount());
		assertEquals(BlackjackCardCounting.KO, GameSettings.GetCardCounting());
		assertFalse(GameSettings.GetEnabledSurrender());
		assertTrue(GameSettings.GetEnabledInsurance());
		assertFalse(Options.MusicOnOff);
		assertTrue(Options.SoundOnOff);
	}
}
