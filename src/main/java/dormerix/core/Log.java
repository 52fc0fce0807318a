package dormerix.core;

/**
 * Debug output to the Android log. Levels as the callers use them: 4 errors, 8 warnings,
 * 16 information, 32 and above details.
 */
public class Log
{
	private static final String TAG = "dormerix";

	public static void DEBUG_LOG(int level, String message)
	{
		int priority;
		if (level <= 4)
			priority = android.util.Log.ERROR;
		else if (level <= 8)
			priority = android.util.Log.WARN;
		else if (level <= 16)
			priority = android.util.Log.INFO;
		else
			priority = android.util.Log.DEBUG;

		android.util.Log.println(priority, TAG, message);
	}
}
