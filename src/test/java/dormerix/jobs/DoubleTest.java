/*
 * Plays one round on the first table after the tutorial with a fixed shoe, doubles on 11, and
 * checks hand, bet, money and double statistics right after the double and after the round is
 * settled.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
public class DoubleTest
{
	@Test
	public void doubleTakesOneCardTwiceTheBetAndWinsIt() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();

		// the tutorial's 5$ stays bet; player 5 6, dealer 10 (down) 7, the double's card a 10
		BlackjackBoard.ApplyExternalOrder(new int[] { 5, 10, 6, 7, 10 });
		host.tapId(3);
		host.frames(100);
		host.tapId(302);
		// Five frames are enough to deal the double's card: 5 + 6 + 10 = 21 and the player gets no
		// further move.
		host.frames(5);
		assertEquals(3, BlackjackPlayer.m_Cards[0].size());
		assertEquals(21, BlackjackPlayer.cardsValue[0][0]);
		assertFalse(BlackjackPlayer.playerMove);
		assertEquals(10, BlackjackBoard.m_nBetMoney);
		assertEquals(85, CGUserCareer.m_nMoney);

		// The dealer's 10 and 7 make 17 against 21, so the doubled 10$ bet wins and money goes
		// from 85 to 95.
		host.frames(40);
		assertEquals(BlackjackSign.m_nTypeWin, BlackjackPlayer.m_Signs.get(0).m_nType);
		assertEquals("+10$", RoundTest.ribbon());
		assertEquals(95, CGUserCareer.m_nMoney);
		assertEquals(1, Statistics.GetStatCounter(Statistics.COUNTER_DOUBLES));
		assertEquals(1, Statistics.GetStatCounter(Statistics.COUNTER_DOUBLES_WON));
	}
}
