package dormerix.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.RandSync;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackCardCounting;
import dormerix.project_gameplay.BlackjackDealer;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.CardsCount;
import dormerix.project_gameplay.GameSettings;
import dormerix.system.Options;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hand totals with aces and the dealer's stand, on hands dealt from the table's own shoe.
 * Cards are named as BlackjackBoard.ApplyExternalOrder takes them: 1 ace, 2..10, 11 J, 12 Q, 13 K.
 */
@RunWith(RobolectricTestRunner.class)
public class HandTotalsTest
{
	@Before
	public void newShoe()
	{
		Options.SoundOnOff = false;
		RandSync.Init();
		GameSettings.Reset();
		BlackjackPlayer.Initialize();
		BlackjackBoard.Reset();
	}

	/** Deals the cards to the dealer face up and returns {high total, low total}. */
	private static int[] dealer(int... cards)
	{
		BlackjackDealer.Reset();
		BlackjackBoard.ApplyExternalOrder(cards);
		for (int i = 0; i < cards.length; i++)
			BlackjackDealer.GetCard(true);
		BlackjackDealer.UpdateCardsValue();
		return BlackjackDealer.cardsValue.clone();
	}

	private static CardsCount count()
	{
		return CardsCount.CountCards(BlackjackDealer.m_Cards, BlackjackCardCounting.Default);
	}

	@Test
	public void acesCountElevenUnlessTheHandWouldBust()
	{
		assertArrayEquals(new int[] { 17, 7 }, dealer(1, 6));
		CardsCount c = count();
		assertEquals(7, c.LoValue);
		assertEquals(17, c.HiValue);
		assertTrue(c.IsSoft17());

		// a two is no ace
		assertArrayEquals(new int[] { 11, 11 }, dealer(2, 9));
		assertEquals(0, count().Aces);
		assertEquals(11, count().HiValue);

		// the second ace counts 1; CardsCount counts a pair of aces 2 in both totals
		assertArrayEquals(new int[] { 12, 12 }, dealer(1, 1));
		assertEquals(2, count().HiValue);
		assertFalse(count().IsSoftHand());
		assertEquals(21, dealer(1, 1, 9)[0]);
		assertArrayEquals(new int[] { 12, 12 }, dealer(1, 1, 10));
		assertArrayEquals(new int[] { 18, 18 }, dealer(7, 13, 1));

		assertArrayEquals(new int[] { 21, 11 }, dealer(13, 1));
		assertTrue(BlackjackDealer.m_bIsBlackjack);
		assertTrue(count().IsBlackJack());
		dealer(5, 5, 1);
		assertFalse("three cards are no blackjack", BlackjackDealer.m_bIsBlackjack);
	}

	/** Whether the dealer, once the player is done, draws on these cards rather than stands. */
	private static boolean dealerDraws(int... cards)
	{
		dealer(cards);
		BlackjackPlayer.playerMove = false;
		BlackjackBoard.m_bOnBoard = true;
		BlackjackBoard.m_nGetCardDelay = 0;
		BlackjackBoard.endRound = false;
		BlackjackDealer.Update(0);
		assertTrue(BlackjackDealer.m_Cards.size() > cards.length || BlackjackBoard.endRound);
		return BlackjackDealer.m_Cards.size() > cards.length;
	}

	@Test
	public void dealerStandsOn17AndHitsSoft17OnlyWhenSet()
	{
		assertTrue(GameSettings.GetEnabledDealersSoft17());
		assertTrue(dealerDraws(10, 6));
		assertFalse(dealerDraws(10, 7));
		assertTrue(dealerDraws(1, 6));
		assertTrue(dealerDraws(1, 1, 5));
		assertFalse(dealerDraws(1, 7));
		assertFalse(dealerDraws(10, 6, 1));

		GameSettings.SetEnabledDealersSoft17(false);
		assertFalse(dealerDraws(1, 6));
		assertTrue(dealerDraws(1, 5));
		GameSettings.Reset();
	}
}
