/*
 * Unlocks every table through the console, opens the fourth table with only 90$, and checks that
 * the not-enough-money dialog names the 100$ minimum. Dismissing it must return to the main menu,
 * which shows the same minimum.
 */
package dormerix.jobs;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.NotEnoughMoneyScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotEnoughMoneyTest
{
	@Test
	public void tableAboveTheMoneyShowsItsMinimumAndBackGoesToTheMenu() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		// the console's code 100 unlocks every table; the fourth needs 100$ and the player has 90$
		host.consoleCode(100);
		for (int i = 0; i < 3; i++)
		{
			host.tapId(2210);
			host.frames(60);
		}

		host.tapId(1161);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof NotEnoughMoneyScreen);
		String shown = host.show();
		// Only the presence of text on control 60 and the 100$ figure are checked, not the
		// wording.
		assertTrue(shown, shown.contains("  60 S \"") && shown.contains("100$"));
		host.tapId(63);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		shown = host.show();
		assertTrue(shown, shown.contains("\"Min: 100$\""));
	}
}
