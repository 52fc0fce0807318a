/*
 * Follows the music track and chip effects from the main menu into a table and back. Menu music
 * plays at start, gameplay music at the table, and a chip sound on betting. The activity pause
 * stops everything and resume restarts the music. The pause screen's music control toggles it, and
 * the menu track returns after leaving.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baltoro.blackjack.R;

import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.Host;
import dormerix.system.SoundEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
	private static boolean chipSound()
	{
		// True while any of sound ids 4, 5, 6 or 7 plays, so any one of them satisfies the check.
		return SoundEngine.IsPlaying(4) || SoundEngine.IsPlaying(5) || SoundEngine.IsPlaying(6) || SoundEngine.IsPlaying(7);
	}

	@Test
	public void musicFollowsMenuGameOptionsAndTheAppsPause() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertEquals(R.raw.mainmenu, CGSoundSystem.musicID);

		host.tapId(1101);
		host.frames(150);
		assertEquals(R.raw.gameplay, CGSoundSystem.musicID);
		host.tapId(201);
		host.frames(10);
		assertTrue(chipSound());

		// the app's pause stops music and effects (and opens the table's pause screen); resume restarts the music
		host.pause();
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertFalse(chipSound());
		host.resume();
		host.frames(5);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		// the pause screen's music check, then leaving the table brings the menu music
		host.tapId(100);
		// Checked right after the tap with no frames, so the toggle takes effect immediately.
		assertFalse(CGSoundSystem.IsMusicPlayed());
		host.tapId(100);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		host.tapId(40);
		host.frames(150);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		assertEquals(R.raw.mainmenu, CGSoundSystem.musicID);
	}
}
