/*
 * Drives the main menu's close dialog. Declining returns to the menu. The back key finishes the
 * activity without raising the destroy flag. Confirming raises ApplicationData.m_bDestroyApp.
 */
package dormerix.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveAppTest
{
	@Test
	public void closeAsksNoReturnsYesQuitsAndBackMinimizes() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2100);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof AbortAppScreen);
		host.tapId(63);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		assertFalse(host.activity.isFinishing());

		// back on the main menu leaves the app without quitting it
		host.back();
		host.frames(2);
		assertTrue(host.activity.isFinishing());
		// Finishing the activity and the destroy flag are separate: back only finishes the
		// activity, and the flag stays down until the explicit quit below.
		assertFalse(ApplicationData.m_bDestroyApp);

		host.tapId(2100);
		host.frames(30);
		host.tapId(61);
		// No frames run after the tap, so the flag is set by the tap handling itself.
		assertTrue(ApplicationData.m_bDestroyApp);
	}
}
