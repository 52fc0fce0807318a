/*
 * Plays the first table's tutorial step by step. The bet step ignores every chip but the 5$ one,
 * and a different tutorial class follows each of deal, hit and stand. Then the split, double,
 * insurance and surrender explanations advance one per tap on control 120 while the dealer's hand
 * stays at two cards. Only after the last explanation does the dealer draw and bust.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackDealer;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.Tutorial1_Deal;
import dormerix.project_gui.Tutorial1_Double;
import dormerix.project_gui.Tutorial1_Hit;
import dormerix.project_gui.Tutorial1_Insurance;
import dormerix.project_gui.Tutorial1_Split;
import dormerix.project_gui.Tutorial1_Stand;
import dormerix.project_gui.Tutorial1_Surrender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
	@Test
	public void firstGameWalksThroughEachStepAndBlocksTheRest() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		// The tutorial's first text, control 40, is listed under the tutorial section of the dump
		// as soon as the table has loaded.
		assertTrue(host.show(), host.show().contains("tutorial:\n  40 S \""));

		// bet: only the 5$ chip is taken
		host.tapId(200);
		// The other chip's tap is ignored, leaving the bet at 0.
		assertEquals(0, BlackjackBoard.m_nBetMoney);
		host.tapId(201);
		assertEquals(5, BlackjackBoard.m_nBetMoney);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Deal);

		host.tapId(3);
		host.frames(100);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Hit);
		assertEquals(17, BlackjackPlayer.cardsValue[0][0]);
		host.tapId(300);
		host.frames(60);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Stand);
		// 17 + 3 from the hit = 20.
		assertEquals(20, BlackjackPlayer.cardsValue[0][0]);
		host.tapId(301);
		host.frames(60);

		// split, double, insurance, surrender are explained while the table waits
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Split);
		// Still two cards: the dealer waits until the last explanation closes.
		assertEquals(2, BlackjackDealer.m_Cards.size());
		host.tapId(120);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Double);
		host.tapId(120);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Insurance);
		host.tapId(120);
		assertTrue(GameplayTutorial.CurrentTutorial instanceof Tutorial1_Surrender);
		host.tapId(120);
		assertNull(GameplayTutorial.CurrentTutorial);

		// then the dealer plays: 3 9 10 busts and the 5$ is won
		host.frames(60);
		assertEquals(22, BlackjackDealer.cardsValue[0]);
		assertEquals(90, CGUserCareer.m_nMoney);
	}
}
