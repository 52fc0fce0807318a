/*
 * Builds blackjack hands straight from card ranks through reflection and checks the totals and
 * hand kinds that CardsCount.CountCards reports under the default card counting.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.BlackjackCardCounting;
import dormerix.project_gameplay.CardsCount;

import java.lang.reflect.Constructor;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsCountTest
{
	@Test
	public void totalsSoftHandSoft17AndBlackjack() throws Exception
	{
		CardsCount hard = count(9, 6);             // 10 7
		assertEquals(17, hard.LoValue);
		assertEquals(17, hard.HiValue);
		assertFalse(hard.IsSoftHand());
		assertFalse(hard.IsSoft17());

		// LoValue counts the ace as 1 (1 + 6 = 7) and HiValue as 11 (11 + 6 = 17), which makes the
		// hand soft and a soft 17 but not yet a win.
		CardsCount soft17 = count(0, 5);           // A 6
		assertEquals(7, soft17.LoValue);
		assertEquals(17, soft17.HiValue);
		assertTrue(soft17.IsSoftHand());
		assertTrue(soft17.IsSoft17());
		assertFalse(soft17.IsWin());

		// Adding a ten brings the low total to 17; counting the ace as 11 would give 27, so this
		// 17 is not soft.
		CardsCount hard17 = count(0, 5, 9);        // A 6 10
		assertEquals(17, hard17.LoValue);
		assertFalse(hard17.IsSoft17());

		CardsCount blackjack = count(0, 12);       // A K
		assertEquals(21, blackjack.HiValue);
		assertTrue(blackjack.IsWin());
		assertTrue(blackjack.IsBlackJack());

		// Three cards reaching 21 count as a win, while the two-card ace and king is the
		// blackjack.
		CardsCount twentyOne = count(9, 6, 3);     // 10 7 4
		assertTrue(twentyOne.IsWin());
		assertFalse(twentyOne.IsBlackJack());
	}

	/** A hand of BlackjackCards of the given ranks (0 ace, 1..9 two to ten, 10..12 J Q K). */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static CardsCount count(int... ranks) throws Exception
	{
		// Every card gets 0 as the constructor's first argument; the raw Vector is used because
		// the card class is package-private.
		Constructor<?> card = Class.forName("dormerix.project_gameplay.BlackjackCard").getConstructor(int.class, int.class);
		card.setAccessible(true);
		Vector hand = new Vector();
		for (int rank : ranks)
			hand.add(card.newInstance(0, rank));
		return CardsCount.CountCards(hand, BlackjackCardCounting.Default);
	}
}
