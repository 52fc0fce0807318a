/*
 * Grants 100000$ through the console and finishes the first table's tutorial round. One
 * NewTableScreen must then appear per newly affordable table, in order, each dismissed before the
 * next shows. Afterwards the HUD is back, the first five tables are unlocked and the sixth stays
 * locked.
 */
package dormerix.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.NewTableScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewTableTest
{
	@Test
	public void moneyAtTheUnlockPricesOpensTablesAfterTheRound() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		// the console's code 106: 100000 more; then the first table's tutorial round
		host.consoleCode(106);
		host.tapId(1101);
		host.frames(150);
		host.finishTutorial();
		String[] names = { "Saloon", "Riverboat", "Casino", "High Roller" };
		for (String name : names)
		{
			String shown = host.show();
			assertTrue(shown, UIScreen.GetCurrentScreen() instanceof NewTableScreen);
			// Order matters: each iteration's screen must name that iteration's table.
			assertTrue(shown, shown.contains("The " + name + " table"));
			host.tapId(50);
			host.frames(40);
		}
		assertTrue(host.show(), UIScreen.GetCurrentScreen() instanceof HudScreen);
		// The sixth table stays locked even with this much money, matching CareerTest's 40000$
		// case.
		assertArrayEquals(new boolean[] { true, true, true, true, true, false }, CGUserCareer.m_arrBoardUnlock);
	}
}
