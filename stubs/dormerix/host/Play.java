/*
 * The start command's host run (not project code): reads the play script named by -Dplay=FILE,
 * one command a line, and runs it on Host, printing what `show` prints. -Dplay.data=DIR keeps the
 * app's internal files between runs.
 */
package dormerix.host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import dormerix.project_gameplay.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play() throws Exception
	{
		String data = System.getProperty("play.data");
		Host host = new Host(data == null ? null : new File(data));
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play"))))
		{
			System.out.println("> " + line);
			System.out.print(host.run(line));
		}
		host.exit();
	}
}
