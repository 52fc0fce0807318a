package dormerix.system;

import android.content.Context;

import dormerix.core.ApplicationData;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the Activity's private storage.
 */
public class InternalStorage
{
	public static boolean CheckFile(String name)
	{
		return ApplicationData.m_AppActivity.getFileStreamPath(name).exists();
	}

	public static void DeleteFile(String name)
	{
		ApplicationData.m_AppActivity.deleteFile(name);
	}

	/**
	 * Returns null when the file cannot be opened.
	 */
	public static InputStream ReadFromFile(String name)
	{
		try
		{
			return ApplicationData.m_AppActivity.openFileInput(name);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Replaces the file's content. Returns null when the file cannot be opened.
	 */
	public static OutputStream WriteToFile(String name)
	{
		try
		{
			return ApplicationData.m_AppActivity.openFileOutput(name, Context.MODE_PRIVATE);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
