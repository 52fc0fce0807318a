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
		// the console (bottom corners left, left, left, right), code 106: 100000 more
		for (int x : new int[] { 10, 10, 10, 790 })
			host.tap(x, 476);
		host.frames(20);
		for (int id : new int[] { 510, 500, 560, 60 })
			host.tapId(id);
		host.frames(60);
		// the first table's tutorial round: bet, deal, hit, stand, then the four info steps
		host.tapId(1101);
		host.frames(150);
		for (int id : new int[] { 201, 3, 300, 301, 120, 120, 120, 120 })
		{
			host.tapId(id);
			host.frames(60);
		}
		host.frames(100);
		String[] names = { "Saloon", "Riverboat", "Casino", "High Roller" };
		for (String name : names)
		{
			String shown = host.show();
			assertTrue(shown, UIScreen.GetCurrentScreen() instanceof NewTableScreen);
			assertTrue(shown, shown.contains("The " + name + " table"));
			host.tapId(50);
			host.frames(40);
		}
		assertTrue(host.show(), UIScreen.GetCurrentScreen() instanceof HudScreen);
		assertArrayEquals(new boolean[] { true, true, true, true, true, false }, CGUserCareer.m_arrBoardUnlock);
	}
}
