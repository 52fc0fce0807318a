/*
 * Keeps audio, vibration and language settings in static fields and saves or loads them through
 * the store named "Options". Reading and writing use the same order, an int language ID then four
 * booleans, so both methods must change together; the volume fields are not part of the record.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options
{
	public static boolean MusicOnOff = true;
	public static boolean SoundOnOff = true;
	public static boolean Vibration = false;

	public static int languageID = 0;

	public static float MusicVolume = 0.5f;
	public static float SoundVolume = 0.5f;
	
	//Initially false, in order to display the language selection menu on first startup
	public static boolean isLanguageSelected = false;
	
	/**
	 * Leaves languageID and isLanguageSelected as they are.
	 */
	public static void reset()
	{
		MusicOnOff = true;
		SoundOnOff = true;
		Vibration = false;
		MusicVolume = 0.5f;
		SoundVolume = 0.5f;
	}
	
	public static boolean readConfigurationFromStore()
	{
		DataInputStream in;
		boolean success = true;
		BGStore record = null;
		
		// If no store exists this returns null, and the call below then lands in the catch, which
		// resets the defaults and returns false.
		record = BGStore.openStoreToRead("Options");
		
		try
		{
			in = record.getInStream();
			
			// An empty store skips reading, keeps the current values and still reports success.
			if (in != null && in.available() > 0)
			{
				languageID = in.readInt();
				isLanguageSelected = in.readBoolean();
				MusicOnOff = in.readBoolean();
				SoundOnOff = in.readBoolean();
				Vibration = in.readBoolean();
			}
			
			record.close();
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4,
					"Reading Options settings from RS failed!");
			if (record != null)
				record.close();

			reset();
			
			success = false;
		}
		
		return success;
	}
	
	public static void writeConfigurationToStore()
	{
		BGStore record = null;
		DataOutputStream out;
		
		record = BGStore.openStoreToWrite("Options");
		
		try
		{
			out = record.getOutStream();
			
			out.writeInt(languageID);
			out.writeBoolean(isLanguageSelected);
			out.writeBoolean(MusicOnOff);	
			out.writeBoolean(SoundOnOff);
			out.writeBoolean(Vibration);
			
			record.close();
		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(4,
				"Serialization of options failed!");
			ioe.printStackTrace();
			record.close();
		}
	}
	


}
