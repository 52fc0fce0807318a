/*
 * Tests career rules without the game loop. Each test gets a fresh Robolectric activity as
 * ApplicationData.m_AppActivity and a reset career; afterwards money, the full-version flag and
 * the board bet are put back. One test checks table unlocking against money plus the board's bet,
 * along with IsBoardUnlock's index range. The other checks the setting clamps, then that each
 * career field, the statistics counters, the settings and the tutorial flag survive a Save, Reset
 * and Load round trip.
 */
package dormerix.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackCardCounting;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.project_gameplay.Statistics;
import dormerix.project_gui.GameplayTutorial;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareerTest
{
	@Before
	public void activity()
	{
		ApplicationData.m_AppActivity = Robolectric.buildActivity(Activity.class).setup().get();
		CGUserCareer.Reset();
	}

	@After
	public void defaults()
	{
		// Static fields outlive each test, so they are restored here for the next one.
		CGUserCareer.Reset();
		CGUserCareer.m_nIsFullVersion = false;
		BlackjackBoard.m_nBetMoney = 0;
	}

	@Test
	public void tablesUnlockInOrderWithTheMoneyAndTheBet()
	{
		// 95 and a bet of 40 reach the second table's 135 exactly
		CGUserCareer.m_nMoney = 95;
		BlackjackBoard.m_nBetMoney = 40;
		CGUserCareer.CheckBoardUnlock();
		// 95 + 40 = 135 is equal to the price, not above it, and still unlocks, so the board's bet
		// counts as money.
		assertArrayEquals(new boolean[] { true, true, false, false, false, false }, CGUserCareer.m_arrBoardUnlock);

		BlackjackBoard.m_nBetMoney = 0;
		CGUserCareer.m_nMoney = 40000;
		CGUserCareer.CheckBoardUnlock();
		assertArrayEquals(new boolean[] { true, true, true, true, true, false }, CGUserCareer.m_arrBoardUnlock);
		assertTrue(CGUserCareer.IsBoardUnlock(4));
		assertFalse(CGUserCareer.IsBoardUnlock(5));
		assertFalse(CGUserCareer.IsBoardUnlock(6));
		// Indices outside 0 to 5 give false rather than throwing.
		assertFalse(CGUserCareer.IsBoardUnlock(-1));
	}

	private static boolean tutorialDone() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GameplayTutorial.Save(new DataOutputStream(out));
		// Reads the first byte GameplayTutorial.Save writes; a non-zero value means the tutorial
		// was marked done.
		return out.toByteArray()[0] != 0;
	}

	@Test
	public void settingsClampAndTheCareerReadsBackFieldByField() throws Exception
	{
		GameSettings.SetDecksCount(0);
		// The deck count is clamped to 1..8: 0 becomes 1 and 12 becomes 8.
		assertEquals(1, GameSettings.GetDecksCount());
		GameSettings.SetDecksCount(12);
		assertEquals(8, GameSettings.GetDecksCount());
		GameSettings.SetCardSuit(-3);
		// The card suit is clamped to 0..7: −3 becomes 0 and 9 becomes 7.
		assertEquals(0, GameSettings.GetCardSuit());
		GameSettings.SetCardSuit(9);
		assertEquals(7, GameSettings.GetCardSuit());

		CGUserCareer.Load();
		// Right after the reset, Load yields the starting 90.
		assertEquals(90, CGUserCareer.m_nMoney);

		CGUserCareer.SetAdventureLevel(7);
		for (int i = 0; i < 100; i++)
			CGUserCareer.m_arrLevelScore[i] = 1000 + i;
		CGUserCareer.m_nMoney = 12345;
		CGUserCareer.m_nBestSurvivalScore = 77;
		for (int i = 0; i < 10; i++)
			CGUserCareer.m_nBestTimedScore[i] = 500 + i;
		CGUserCareer.m_nBestScore = 88;
		CGUserCareer.m_nIsFullVersion = true;
		CGUserCareer.m_arrBoardUnlock[1] = true;
		CGUserCareer.m_arrBoardUnlock[3] = true;
		// Counter i is bumped i + 1 times, so each counter reads back a distinct value: counter 0
		// is 1 and counter 12 is 13.
		for (int i = 0; i < 13; i++)
			for (int n = 0; n <= i; n++)
				Statistics.UpdateStatCounter(i);
		GameSettings.SetDecksCount(3);
		GameSettings.SetCardCounting(BlackjackCardCounting.HiLo);
		GameSettings.SetShowCardsTotal(false);
		GameSettings.SetEnabledInsurance(false);
		GameSettings.SetEnabledSurrender(false);
		GameSettings.SetEnabledDealersSoft17(false);
		GameSettings.SetEnabledDoubledBetStay(false);
		GameSettings.SetCardSuit(5);
		// A single byte 1 marks the tutorial done, which tutorialDone checks after the round trip.
		GameplayTutorial.Load(new DataInputStream(new ByteArrayInputStream(new byte[] { 1 })));
		CGUserCareer.Save();

		// Resetting and clearing the full-version flag ensures that every value asserted below
		// comes from Load.
		CGUserCareer.Reset();
		CGUserCareer.m_nIsFullVersion = false;
		CGUserCareer.Load();

		assertEquals(7, CGUserCareer.GetAdventureLevel());
		for (int i = 0; i < 100; i++)
			assertEquals(1000 + i, CGUserCareer.m_arrLevelScore[i]);
		assertEquals(12345, CGUserCareer.m_nMoney);
		assertEquals(77, CGUserCareer.m_nBestSurvivalScore);
		for (int i = 0; i < 10; i++)
			assertEquals(500 + i, CGUserCareer.m_nBestTimedScore[i]);
		assertEquals(88, CGUserCareer.m_nBestScore);
		assertTrue(CGUserCareer.m_nIsFullVersion);
		// Entry 0 is true after the reset, and entries 1 and 3 were set above; the rest stay
		// false.
		assertArrayEquals(new boolean[] { true, true, false, true, false, false }, CGUserCareer.m_arrBoardUnlock);
		for (int i = 0; i < 13; i++)
			assertEquals(i + 1, Statistics.GetStatCounter(i));
		assertEquals(3, GameSettings.GetDecksCount());
		assertEquals(BlackjackCardCounting.HiLo, GameSettings.GetCardCounting());
		assertFalse(GameSettings.GetShowCardsTotal());
		assertFalse(GameSettings.GetEnabledInsurance());
		assertFalse(GameSettings.GetEnabledSurrender());
		assertFalse(GameSettings.GetEnabledDealersSoft17());
		assertFalse(GameSettings.GetEnabledDoubledBetStay());
		assertEquals(5, GameSettings.GetCardSuit());
		assertTrue(tutorialDone());
	}
}
