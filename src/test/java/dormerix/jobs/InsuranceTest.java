/*
 * Plays one hand after the first table's tutorial on a stacked deck that puts an ace up and a ten
 * down for the dealer, takes insurance, and checks that the dealer's blackjack leaves the player
 * 5$ down overall with the 10$ bet handed back.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackDealer;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest
{
	@Test
	public void insuranceAgainstDealerBlackjackCostsHalfTheBetAndSavesTheBet() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();
		host.tapId(201);

		// 10$ bet; player 10 9, dealer 10 (down) and an ace as its second card
		BlackjackBoard.ApplyExternalOrder(new int[] { 10, 10, 9, 1 });
		host.tapId(3);
		host.frames(100);
		// The tutorial leaves 90$ with 5$ already bet, so the added 5$ chip makes a 10$ bet and
		// leaves 85$.
		assertEquals(85, CGUserCareer.m_nMoney);
		host.tapId(304);
		host.frames(40);
		assertTrue(BlackjackDealer.m_bIsBlackjack);
		// the insurance (5) is lost, the bet comes back
		assertEquals(0, BlackjackBoard.m_nBetMoney);
		// 85 − 5 for the insurance + 10 from the returned bet = 90, while the ribbon shows the net
		// −5$.
		assertEquals(90, CGUserCareer.m_nMoney);
		assertEquals("-5$", RoundTest.ribbon());
	}
}
