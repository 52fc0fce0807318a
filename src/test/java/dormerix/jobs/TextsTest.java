/*
 * Runs under a German locale and checks that language index 1 is chosen, the main menu texts come
 * from it, and no missing-string placeholder appears.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.project_gameplay.Host;
import dormerix.system.Options;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class TextsTest
{
	@Test
	public void aGermanDeviceGetsThePacksFirstLanguage() throws Exception
	{
		// Fails first if the qualifier did not set the default locale, so later failures point at
		// the texts.
		assertEquals("de", Locale.getDefault().getLanguage());
		Host host = new Host(null);
		host.toMainMenu(61);
		assertEquals(1, Options.languageID);
		String shown = host.show();
		assertTrue(shown, shown.contains("  1115 S \"Rookie\"") && shown.contains("  1118 S \"Play\""));
		assertFalse(shown, shown.contains("NO_STRING_FOUND"));
	}
}
