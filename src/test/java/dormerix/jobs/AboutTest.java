/*
 * Walks a Host from the main menu into the settings screen and on to the About screen, checks the
 * About text in the screen dump, then taps back and expects the settings screen again.
 */
package dormerix.jobs;

import static org.junit.Assert.assertTrue;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Host;
import dormerix.project_gui.AboutScreen;
import dormerix.project_gui.GameplaySettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest
{
	@Test
	public void aboutOpensFromSettingsAndBackReturnsThere() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(61);
		host.tapId(2130);
		host.frames(30);
		host.tapId(4030);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof AboutScreen);
		String shown = host.show();
		// The dump writes line breaks as a backslash followed by n, hence the escaped form in the
		// expected text.
		assertTrue(shown, shown.contains("  100 S \"Blackjack\\nVersion 1.0\\n"));
		host.tapId(60);
		host.frames(30);
		assertTrue(UIScreen.GetCurrentScreen() instanceof GameplaySettingsScreen);
	}
}
