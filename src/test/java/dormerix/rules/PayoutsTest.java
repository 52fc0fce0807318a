package dormerix.rules;

import static org.junit.Assert.assertEquals;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.HudScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where the money goes at the end of a round, at the first table (bets 1 to 150), with the shoe
 * arranged through BlackjackBoard.ApplyExternalOrder (1 ace, 2..10, 11 J, 12 Q, 13 K) and the HUD's
 * buttons: 300 hit, 301 stand, 302 double, 303 split, 304 insurance, 305 surrender, 3 deal.
 */
@RunWith(RobolectricTestRunner.class)
public class PayoutsTest
{
	private Host host;

	/** Money in hand plus the bet left on the table. */
	private static int wealth()
	{
		return CGUserCareer.m_nMoney + BlackjackBoard.m_nBetMoney;
	}

	/** From 1000 and a clear table, bets and deals: player, dealer's hole card, player, dealer's open card, then the draws. */
	private void deal(int bet, int... cards)
	{
		BlackjackBoard.BetToPlayer();
		CGUserCareer.m_nMoney = 1000;
		BlackjackPlayer.AddChip(bet, 0);
		BlackjackBoard.ApplyExternalOrder(cards);
		host.frames(20);
		host.tapId(3);
		host.frames(60);
	}

	private void tap(int id)
	{
		host.tapId(id);
		host.frames(5);
	}

	/** Plays the dealer's turn and the end of the round; the result's pause is cut short as a tap does. */
	private void finish()
	{
		for (int n = 0; BlackjackBoard.IsInGame && n < 300; n++)
		{
			if (BlackjackBoard.endRound)
				BlackjackBoard.endTime = 0;
			host.frames(1);
		}
	}

	@Test
	public void roundsPayByTheTableRules() throws Exception
	{
		host = new Host(null);
		host.toMainMenu(63);
		for (int i = 0; i < CGUserCareer.m_arrBoardUnlock.length; i++)
			CGUserCareer.m_arrBoardUnlock[i] = true;
		host.tapId(1101);
		host.frames(10);
		assertEquals(HudScreen.class, UIScreen.GetCurrentScreen().getClass());
		GameplayTutorial.CurrentTutorial = null;

		// a natural pays 3:2, an odd bet rounded up; the bet stays on the table
		deal(5, 1, 9, 13, 7);
		finish();
		assertEquals(1008, wealth());
		assertEquals(5, BlackjackBoard.m_nBetMoney);

		// a bust against a dealer's bust is a draw
		deal(10, 10, 10, 6, 6, 10, 10);
		tap(300);
		finish();
		assertEquals(1000, wealth());
		assertEquals(10, BlackjackBoard.m_nBetMoney);

		// a double doubles the bet and its win; the doubled bet stays
		deal(10, 5, 10, 6, 8, 10);
		tap(302);
		finish();
		assertEquals(1020, wealth());
		assertEquals(20, BlackjackBoard.m_nBetMoney);
		// unless that setting is off: then the bet from before the double is placed again
		GameSettings.SetEnabledDoubledBetStay(false);
		deal(10, 5, 10, 6, 8, 10);
		tap(302);
		finish();
		assertEquals(1020, wealth());
		assertEquals(10, BlackjackBoard.m_nBetMoney);
		GameSettings.SetEnabledDoubledBetStay(true);

		// surrender gives half the bet back, rounded up
		deal(25, 10, 10, 6, 9);
		tap(305);
		finish();
		assertEquals(1000 - 12, wealth());
		assertEquals(0, BlackjackBoard.m_nBetMoney);

		// insurance costs half the bet, rounded up; against a natural the bet comes back
		deal(25, 10, 13, 9, 1);
		tap(304);
		finish();
		assertEquals(1000 - 13, wealth());
		assertEquals(0, BlackjackBoard.m_nBetMoney);

		// a split bets as much again on the second hand; each hand is paid on its own, then the
		// last bet is placed again
		deal(10, 8, 10, 8, 7, 10, 6);
		tap(303);
		assertEquals(20, BlackjackBoard.m_nBetMoney);
		tap(301);
		tap(301);
		finish();
		assertEquals(1000, wealth());
		assertEquals(10, BlackjackBoard.m_nBetMoney);

		// after a split that lost both hands no bet is placed again
		deal(10, 8, 10, 8, 10, 10, 9);
		tap(303);
		tap(301);
		tap(301);
		finish();
		assertEquals(1000 - 20, wealth());
		assertEquals(0, BlackjackBoard.m_nBetMoney);

		// a one-deck shoe keeps every card once the used pile outgrows a fifth of it and is shuffled back in
		GameSettings.SetDecksCount(1);
		BlackjackBoard.Reset();
		for (int round = 0; round < 5; round++)
		{
			deal(10);
			tap(301);
			finish();
		}
		assertEquals(52, BlackjackBoard.m_Cards.size() + BlackjackBoard.m_InUseCards.size() + BlackjackBoard.m_UsedCards.size());
	}
}
