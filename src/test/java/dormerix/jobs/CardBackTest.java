/*
 * Picks a card back on the card back screen, returns to the menu, and checks that the face-down
 * card of the next deal is drawn with the picked texture.
 */
package dormerix.jobs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.MainMenuScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardBackTest
{
	@Test
	public void chosenCardBackIsUsedByTheNextDeal() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2150);
		host.frames(30);
		host.tapId(1004);
		String shown = host.show();
		// The dump marks 1004 as checked and shows 1001 with the '@' state.
		assertTrue(shown, shown.contains("  1004 C checked") && shown.contains("  1001 C @"));
		host.tapId(4002);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
		// Leaving the screen does not change the back in use yet; it is still back_0 until a deal
		// starts.
		assertSame(TextureManager.FindTexture("/gameplay/cards/back_0.png"), backTexture());

		host.tapId(1101);
		host.frames(60);
		host.tapId(201);
		host.tapId(3);
		host.frames(90);
		shown = host.show();
		assertTrue(shown, shown.contains("| dealer ?? "));
		// Tapping 1004 earlier leads to back_3 for the dealer's hidden card.
		assertSame(TextureManager.FindTexture("/gameplay/cards/back_3.png"), backTexture());
	}

	/** The back drawn for face-down cards (BlackjackCard is package-private). */
	private static Object backTexture() throws Exception
	{
		// getField finds the public field; setAccessible is needed because its class is
		// package-private, and get(null) reads it as a static.
		Field f = Class.forName("dormerix.project_gameplay.BlackjackCard").getField("cardBackTexture");
		f.setAccessible(true);
		return f.get(null);
	}
}
