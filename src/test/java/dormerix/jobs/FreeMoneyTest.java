/*
 * Loses all money on the first table and checks that the player is then given 90$ on a separate
 * screen and sees the new total on the main menu.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.FreeMoneyScreen;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.MainMenuScreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeMoneyTest
{
	@Test
	public void losingEverythingGivesTheFirstTablesMoneyBack() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		// The tutorial state is loaded from a single byte, 1, before the table is opened; the test
		// then bets without calling finishTutorial.
		GameplayTutorial.Load(new DataInputStream(new ByteArrayInputStream(new byte[] { 1 })));
		host.tapId(1101);
		host.frames(150);
		// all 90: the 50, 25, 10 and 5 chips; the shoe gives the player 10 and 7, the dealer 10 and 10
		for (int chip : new int[] { 204, 203, 202, 201 })
			host.tapId(chip);
		BlackjackBoard.ApplyExternalOrder(new int[] { 10, 10, 7, 10 });
		host.tapId(3);
		host.frames(100);
		// After the tap on 301, the dealer's 20 beats the player's 17 and the whole 90$ bet is
		// lost, leaving 0.
		host.tapId(301);
		host.frames(200);
		assertEquals(0, CGUserCareer.m_nMoney);

		// the table sends the player without money to the menu (NotEnoughMoneyScreen)
		host.tapId(63);
		host.frames(100);
		assertTrue(host.show(), UIScreen.GetCurrentScreen() instanceof FreeMoneyScreen);
		String shown = host.show();
		assertTrue(shown, shown.contains("  61 S \"+90$\""));
		assertEquals(90, CGUserCareer.m_nMoney);

		// A second tap on 63 leaves the free money screen for the main menu, whose element 4 shows
		// the new 90$.
		host.tapId(63);
		host.frames(60);
		shown = host.show();
		assertTrue(shown, UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		assertTrue(shown, shown.contains("  4 S \"90$\""));
	}
}
