/*
 * Changes the money and one game setting, then triggers the activity pause. It then resets the
 * in-memory career and reads career and options back from storage, proving the pause wrote them.
 * It also checks that the career text was written to both the internal and external files
 * directories and starts with the money line.
 */
package dormerix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.project_gameplay.Host;
import dormerix.system.Options;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest
{
	@Test
	public void pauseStoresCareerSettingsOptionsAndStatisticsText() throws Exception
	{
		Host host = new Host(null);
		host.toMainMenu(63);
		// the console's code 104 (1000 more), then surrender off in the game settings
		host.consoleCode(104);
		host.tapId(2130);
		host.frames(40);
		host.tapId(10302);
		host.tapId(4002);
		host.frames(40);
		host.pause();

		// what the next start reads back
		CGUserCareer.Reset();
		// Set to true first, so the false read back below can only come from the stored
		// configuration.
		Options.MusicOnOff = true;
		CGUserCareer.Load();
		Options.readConfigurationFromStore();
		// 90 starting money + 1000 from the console = 1090.
		assertEquals(1090, CGUserCareer.m_nMoney);
		assertFalse(GameSettings.GetEnabledSurrender());
		assertFalse(Options.MusicOnOff);
		for (File dir : new File[] { ApplicationData.m_AppActivity.getFilesDir(), ApplicationData.m_AppActivity.getExternalFilesDir(null) })
		{
			String text = new String(Files.readAllBytes(new File(dir, "UserCareerTxt").toPath()), "UTF-8");
			assertTrue(dir + ": " + text, text.startsWith("CURRENT_MONEY = 1090\r\n"));
		}
	}
}
