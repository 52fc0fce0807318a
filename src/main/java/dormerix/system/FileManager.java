package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileManager
{
	/**
	 * Opens an asset of the app; a leading '/' is dropped. Returns null when it is missing.
	 */
	public static InputStream OpenFile(String path)
	{
		if (path.startsWith("/"))
			path = path.substring(1);

		try
		{
			return ApplicationData.m_AppActivity.getAssets().open(path);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Opens name as a URL. Returns null when it is no URL or cannot be read.
	 */
	public static InputStream OpenURLFile(String name)
	{
		try
		{
			return new URL(name).openStream();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
