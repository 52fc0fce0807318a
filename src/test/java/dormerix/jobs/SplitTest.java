/*
 * Splits a pair of 8s from a stacked deck, stands on the first hand and hits the second once. It
 * checks each hand's total, that the split matches the bet out of the money, that both hands beat
 * the dealer's 17, and that the split counter moved.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;

import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.BlackjackSign;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gameplay.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitTest
{
	@Test
	public void splitPairPlaysTwoHandsEachWithItsBet() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();

		// the tutorial's 5$ stays bet; player 8 8, dealer 10 (down) 7, then 10 and 3 to the split
		// hands and 9 to the second hand's hit
		BlackjackBoard.ApplyExternalOrder(new int[] { 8, 10, 8, 7, 10, 3, 9 });
		host.tapId(3);
		host.frames(100);
		host.tapId(303);
		host.frames(30);
		assertEquals(2, BlackjackPlayer.numOfDeck);
		// 8 + 10 = 18 and 8 + 3 = 11, so the deck's fifth and sixth cards go to the first and
		// second split hands in that order.
		assertEquals(18, BlackjackPlayer.cardsValue[0][0]);
		assertEquals(11, BlackjackPlayer.cardsValue[1][0]);
		assertEquals(10, BlackjackBoard.m_nBetMoney);
		// The split matches the 5$ bet: 10$ on the table and 90 − 5 = 85 left.
		assertEquals(85, CGUserCareer.m_nMoney);

		host.tapId(301);
		host.frames(30);
		host.tapId(300);
		host.frames(30);
		// 11 + 9 from the hit = 20.
		assertEquals(20, BlackjackPlayer.cardsValue[1][0]);
		host.tapId(301);
		host.frames(40);
		// dealer 17: both hands win 5
		assertEquals(BlackjackSign.m_nTypeWin, BlackjackPlayer.m_Signs.get(0).m_nType);
		assertEquals(BlackjackSign.m_nTypeWin, BlackjackPlayer.m_Signs.get(1).m_nType);
		assertEquals(95, CGUserCareer.m_nMoney);
		assertEquals(1, Statistics.GetStatCounter(Statistics.COUNTER_SPLITS));
	}
}
