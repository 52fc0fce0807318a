/*
 * Taps a locked table on the main menu and checks that the dialog shows the 135$ unlock price.
 * Both the dialog's control 63 and the back key must return to the main menu.
 */
package dormerix.jobs;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.TableLockedScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableLockedTest
{
	@Test
	public void lockedTableShowsItsUnlockPriceAndBackReturns() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2210);
		host.frames(60);

		host.tapId(1121);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof TableLockedScreen);
		String shown = host.show();
		// 135$ is the same price CareerTest reaches with 95 money plus a 40 bet.
		assertTrue(shown, shown.contains("  60 S \"") && shown.contains("135$"));
		host.tapId(63);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);

		host.tapId(1121);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof TableLockedScreen);
		host.back();
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
	}
}
