package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackChip;
import dormerix.project_gameplay.BlackjackDealer;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.BlackjackSign;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Host;
import dormerix.project_gameplay.Statistics;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.HudScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest
{
	@Test
	public void betDealHitStandDealerHitsSoft17AndPlayerWins() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(1101);
		host.frames(100);
		assertTrue(UIScreen.GetCurrentScreen() instanceof HudScreen);
		host.finishTutorial();
		assertNull(GameplayTutorial.CurrentTutorial);

		// clear the tutorial's bet: Deal is inactive below the table minimum
		host.tapId(402);
		host.frames(5);
		assertEquals(0, BlackjackBoard.m_nBetMoney);
		assertEquals(95, CGUserCareer.m_nMoney);
		assertTrue(host.show(), host.show().contains("  3 B inactive"));

		// 5 + 10 + 25 on the table, then the 25 chip tapped on the table goes back
		host.tapId(201);
		host.tapId(202);
		host.tapId(203);
		host.frames(20);
		assertEquals(40, BlackjackBoard.m_nBetMoney);
		for (BlackjackChip chip : BlackjackBoard.m_Bet)
			if (chip.GetMoney() == 25)
				host.tap(chip.m_fX, chip.m_fY);
		host.frames(20);
		assertEquals(15, BlackjackBoard.m_nBetMoney);
		assertEquals(80, CGUserCareer.m_nMoney);

		// player 10 5, dealer A (down) 6, the hit a 3, the dealer's next card a 10
		BlackjackBoard.ApplyExternalOrder(new int[] { 10, 1, 5, 6, 3, 10 });
		host.tapId(3);
		host.frames(100);
		host.tapId(300);
		host.frames(40);
		assertEquals(18, BlackjackPlayer.cardsValue[0][0]);
		host.tapId(301);
		host.frames(40);

		// the dealer hit its soft 17 and stands on a hard 17; 18 wins 15
		assertEquals(3, BlackjackDealer.m_Cards.size());
		assertEquals(17, BlackjackDealer.cardsValue[0]);
		assertEquals(BlackjackSign.m_nTypeWin, BlackjackPlayer.m_Signs.get(0).m_nType);
		assertEquals("+15$", ribbon());
		assertEquals(95, CGUserCareer.m_nMoney);
		assertEquals(2, Statistics.GetStatCounter(Statistics.COUNTER_HANDS_PLAYED));
		assertEquals(2, Statistics.GetStatCounter(Statistics.COUNTER_PLAYER_WINS));

		// the round ends and is saved: the stored career reads back the money
		host.frames(100);
		assertFalse(BlackjackBoard.IsInGame);
		CGUserCareer.m_nMoney = 0;
		CGUserCareer.Load();
		assertEquals(95, CGUserCareer.m_nMoney);
		assertEquals(2, Statistics.GetStatCounter(Statistics.COUNTER_PLAYER_WINS));
	}

	/** The text of the win/lose ribbon that the HUD draws above the table. */
	static String ribbon() throws Exception
	{
		Field f = HudScreen.class.getDeclaredField("ribbonWinFail_Text");
		f.setAccessible(true);
		UIStaticText text = (UIStaticText) f.get(UIScreen.GetCurrentScreen());
		return ApplicationData.defaultFont.decodeDynamicString(text.text);
	}
}
