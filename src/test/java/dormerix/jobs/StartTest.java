/*
 * Starts the app to the main menu and checks for one text per table: six of them with ids 1115 to
 * 1215 in steps of 20, along with the starting 90$.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startReachesMainMenuWithSixTablesAndMoney() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		String shown = host.show();
		for (int i = 0; i < 6; i++)
			assertTrue(shown, shown.contains("  " + (1115 + 20 * i) + " S \""));
		assertTrue(shown, shown.contains("\"90$\""));
	}
}
