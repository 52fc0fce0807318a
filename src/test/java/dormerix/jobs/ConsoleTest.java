/*
 * Opens the hidden console by taps in the bottom corners of the main menu and enters digit codes
 * on its keypad, checking their effect on money and board unlocks before backing out.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsoleTest
{
	@Test
	public void cornerTapsOpenTheConsoleAndItsCodesAct() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tap(10, 476);
		host.tap(10, 476);
		host.tap(790, 476);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		// Two bottom-left taps before the bottom-right one left the menu in place; three open the
		// console.
		host.tap(10, 476);
		host.tap(10, 476);
		host.tap(10, 476);
		host.tap(790, 476);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof ConsoleScreen);

		code(host, 1, 0, 4);
		assertEquals(1090, CGUserCareer.m_nMoney);
		assertTrue(host.show().contains("  200 S \"104\""));
		code(host, 1, 0, 1);
		assertTrue(CGUserCareer.IsBoardUnlock(1));
		assertFalse(CGUserCareer.IsBoardUnlock(2));
		// Code 300 sets money to 90 and locks board 1 again.
		code(host, 3, 0, 0);
		assertEquals(90, CGUserCareer.m_nMoney);
		assertFalse(CGUserCareer.IsBoardUnlock(1));

		host.tapId(60);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
	}

	/**
	 * Taps one keypad key per digit; digit d has id 500 + 10d, so 4 is 540.
	 */
	private static void code(Host host, int... digits)
	{
		for (int d : digits)
			host.tapId(500 + 10 * d);
	}
}
