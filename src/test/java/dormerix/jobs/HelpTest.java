/*
 * Opens the help screen from the main menu and turns its sixteen pages by arrows and swipes,
 * checking after each turn which text is placed in the panel and which page dot is big, up to the
 * last page, where the next arrow is gone.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.MainMenuScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest
{
	@Test
	public void sixteenPagesTurnByArrowsAndSwipesWithTheDots() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2160);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof HelpScreen);
		assertShown(host, 1115, 0);

		host.tapId(3002);
		host.frames(40);
		assertShown(host, 1230, 1);
		// A leftward drag from x 600 to 300 turns to the next page and the rightward one turns
		// back.
		host.drag(600, 200, 300, 200);
		host.frames(40);
		assertShown(host, 1330, 2);
		host.drag(300, 200, 600, 200);
		host.frames(40);
		assertShown(host, 1230, 1);
		host.tapId(3001);
		host.frames(40);
		assertShown(host, 1115, 0);
		for (int page = 1; page < 16; page++)
		{
			host.tapId(3002);
			host.frames(25);
		}
		assertShown(host, 1012, 15);
		// On page 15 the next arrow with id 3002 is no longer found.
		assertEquals(null, host.find(3002));

		host.tapId(4002);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof MainMenuScreen);
	}

	/** The page's text sits in the panel and only the page's dot is the big one. */
	private static void assertShown(Host host, int textId, int page) throws Exception
	{
		String shown = host.show();
		// The page text must sit at x 60, or 80 for the last page's text 1012, within less than 2.
		assertTrue(shown, host.find(textId) != null && Math.abs(host.find(textId)[0] - 60 - (textId == 1012 ? 20 : 0)) < 2);
		Field texture = UIImage.class.getDeclaredField("texture");
		texture.setAccessible(true);
		for (int i = 0; i < 16; i++)
			assertSame("dot " + i, TextureManager.FindTexture(i == page ? "/menu/dot_green_big.png" : "/menu/dot_green_small.png"),
					texture.get(UIScreen.GetCurrentScreen().findByID(5000 + i)));
	}
}
