/*
 * Surrenders a 16 against the dealer's 17 on a stacked deck. It checks that half the 5$ bet,
 * rounded up, comes back, that the dealer draws no card, and that the surrender counter moved.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;

import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackDealer;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gameplay.Statistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurrenderTest
{
	@Test
	public void surrenderGivesHalfTheBetBack() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();

		// the tutorial's 5$ stays bet; player 10 6, dealer 10 (down) 7
		BlackjackBoard.ApplyExternalOrder(new int[] { 10, 10, 6, 7 });
		host.tapId(3);
		host.frames(100);
		host.tapId(305);
		host.frames(40);
		// half of 5, rounded up, comes back; the dealer draws nothing
		assertEquals(2, BlackjackDealer.m_Cards.size());
		assertEquals(0, BlackjackBoard.m_nBetMoney);
		// 90 + 3 back = 93; the 5$ was already taken when the tutorial placed it.
		assertEquals(93, CGUserCareer.m_nMoney);
		assertEquals("+3$", RoundTest.ribbon());
		assertEquals(1, Statistics.GetStatCounter(Statistics.COUNTER_SURRENDERS));
	}
}
