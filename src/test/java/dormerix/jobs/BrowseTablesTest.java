/*
 * Opens the table browser from the main menu and moves through the tables with swipes and an
 * arrow, checking after each move which table name is centred and which page dot is big.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Host;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTablesTest
{
	@Test
	public void arrowsAndSwipesMoveOneTableAndTheDotFollows() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);

		host.tapId(2210);
		host.frames(60);
		assertShown(host, 1);
		// A leftward drag from x 500 to 300 advances one table; the rightward drag after it goes
		// back one.
		host.drag(500, 200, 300, 200);
		host.frames(60);
		assertShown(host, 2);
		host.drag(300, 200, 500, 200);
		host.frames(60);
		assertShown(host, 1);
		host.tapId(2200);
		host.frames(60);
		assertShown(host, 0);
	}

	/** Table item's name sits in the middle of the panel and only its dot is the big one. */
	private static void assertShown(Host host, int item) throws Exception
	{
		// find returns the element's position; the name of item n has id 1115 + 20n, e.g. 1155 for
		// item 2, and must sit at x 170 give or take 2.
		assertEquals(host.show(), 170, host.find(1115 + 20 * item)[0], 2);
		Field texture = UIImage.class.getDeclaredField("texture");
		texture.setAccessible(true);
		for (int i = 0; i < 6; i++)
			assertSame("dot " + i, TextureManager.FindTexture(i == item ? "/menu/dot_green_big.png" : "/menu/dot_green_small.png"),
					texture.get(UIScreen.GetCurrentScreen().findByID(3200 + i)));
	}
}
