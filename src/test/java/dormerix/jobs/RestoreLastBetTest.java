/*
 * Loses a 15$ hand on a stacked deck, then checks that control 800 puts the same 15$ back on the
 * table. The 15$ must be taken from the money, and the Deal control must show '@' instead of
 * 'inactive'.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreLastBetTest
{
	@Test
	public void lostBetIsPlacedAgainByRestoreLastBet() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		host.finishTutorial();
		host.tapId(202);

		// 15$ bet; player 10 7 stands, dealer 10 9 wins it
		BlackjackBoard.ApplyExternalOrder(new int[] { 10, 10, 7, 9 });
		host.tapId(3);
		host.frames(100);
		host.tapId(301);
		host.frames(150);
		assertEquals(0, BlackjackBoard.m_nBetMoney);
		// The tutorial's 5$ plus the added 10$ take 90 down to 80, and the lost bet does not come
		// back.
		assertEquals(80, CGUserCareer.m_nMoney);

		host.tapId(800);
		host.frames(20);
		assertEquals(15, BlackjackBoard.m_nBetMoney);
		// 80 − 15 for the restored bet = 65.
		assertEquals(65, CGUserCareer.m_nMoney);
		assertTrue(host.show(), host.show().contains("  3 B @"));
	}
}
