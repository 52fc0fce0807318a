package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackChip;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.HudScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bets made of chips at the third table (bets 50 to 2000): the HUD's six chip buttons (200..205)
 * show the six highest values the money and the table allow, and AddBetMoney (the restore of the
 * last bet) fills an amount greedily from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipsTest
{
	private Host host;
	private HudScreen hud;

	private static List<Integer> chipsOnTable()
	{
		List<Integer> values = new ArrayList<Integer>();
		for (BlackjackChip chip : BlackjackBoard.m_Bet)
			if (!chip.m_bDestroy)
				values.add(chip.GetMoney());
		return values;
	}

	/** Clears the table, sets the money and bets the amount as the restore button does. */
	private void bet(int money, final int amount) throws InterruptedException
	{
		BlackjackBoard.BetToPlayer();
		CGUserCareer.m_nMoney = money;
		host.frames(1);
		Thread fill = new Thread(new Runnable()
		{
			public void run()
			{
				hud.AddBetMoney(amount);
			}
		});
		fill.setDaemon(true);
		fill.start();
		fill.join(5000);
		assertFalse("AddBetMoney(" + amount + ") with " + money + " never returns", fill.isAlive());
		host.frames(1);
	}

	@Test
	public void betsFillFromTheChipsShownWithinTheTableLimits() throws Exception
	{
		host = new Host(null);
		host.toMainMenu(63);
		for (int i = 0; i < CGUserCareer.m_arrBoardUnlock.length; i++)
			CGUserCareer.m_arrBoardUnlock[i] = true;
		CGUserCareer.m_nMoney = 900;
		host.tapId(2210);
		host.frames(20);
		host.tapId(2210);
		host.frames(20);
		host.tapId(1141);
		host.frames(10);
		hud = (HudScreen) UIScreen.GetCurrentScreen();
		assertEquals(50, BlackjackBoard.m_nMinBet);

		bet(900, 135);
		assertEquals(Arrays.asList(100, 25, 10), chipsOnTable());
		assertEquals(900 - 135, CGUserCareer.m_nMoney);
		assertTrue(hud.findByID(3).isActive);

		bet(900, 25);
		assertFalse("deal below the table minimum", hud.findByID(3).isActive);

		bet(100000, 5000);
		assertEquals(Arrays.asList(2000), chipsOnTable());
		for (int id = 200; id < 206; id++)
			assertFalse(hud.findByID(id).isActive);
		hud.AddChip(0);
		assertEquals(2000, BlackjackBoard.m_nBetMoney);

		bet(60, 100);
		assertEquals(Arrays.asList(50, 10), chipsOnTable());
		assertEquals(0, CGUserCareer.m_nMoney);

		// with 1000 and more only chips from 10 up are shown: 55 cannot be filled exactly
		bet(2000, 55);
		assertTrue(BlackjackBoard.m_nBetMoney >= 50 && BlackjackBoard.m_nBetMoney <= 55);
	}
}
