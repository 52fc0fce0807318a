package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Files in the Activity's folder on external storage.
 */
public class ExternalStorage
{
	/**
	 * Replaces the file's content. Returns null when there is no external storage or the file
	 * cannot be opened.
	 */
	public static OutputStream WriteToFile(String name)
	{
		File dir = ApplicationData.m_AppActivity.getExternalFilesDir(null);
		if (dir == null)
			return null;

		try
		{
			return new FileOutputStream(new File(dir, name));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
