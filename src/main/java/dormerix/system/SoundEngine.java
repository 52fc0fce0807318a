package dormerix.system;

import android.app.Activity;
import android.media.MediaPlayer;

import dormerix.core.Log;

/**
 * SoundEngine class only deals with sound effects
 * 
 */
public class SoundEngine
{
	/**
	 * Reference to activity
	 */
	public static Activity m_AppActivity = null;

	/**
	 * Default SFX volume
	 */
	private static int DEFAULT_SFX_VOLUME = 40;

	/**
	 * Whether the device can mix sounds
	 */
	private static boolean deviceIsMixCapable = false;

	/**
	 * If sound is enabled or disabled
	 */
	private static boolean enableSound = true;

	/**
	 * Total number of sounds engine has
	 */
	private static int numberOfSounds = 0;
	
	/**
	 * MediaPlayers for all sounds
	 */
	private static MediaPlayer[] players = null;
	
	/**
	 * Android File IDs used to init the players
	 */
	private static int[] playersID = null;

	/**
	 * Players that pauseSound paused, the only ones resumeSound starts again
	 */
	private static boolean[] playersPaused = null;

	/**
	 * Checks if the device can mix sounds
	 * 
	 * @return false
	 */
	public static boolean isDeviceSupportMixing()
	{
		// The field is never set true, so this always returns false.
		return deviceIsMixCapable;
	}
	
	/**
	 * Enables sound engine
	 */
	public static void enableSound()
	{
		enableSound = true;
	}

	/**
	 * Disables sound engine
	 */
	public static void disableSound()
	{
		enableSound = false;
	}

	/**
	 * Checks if sound is enabled
	 * 
	 * @return true if sound enabled, false otherwise
	 */
	public static boolean isSoundEnabled()
	{
		return enableSound;
	}

	/**
	 * Turns sound engine ON / OFF
	 */
	public static void turnOnOrOff()
	{
		enableSound = !enableSound;
	}

	/**
	 * Set how many sounds need to be handled
	 * 
	 * @param nNumber
	 *            Number of sounds supported
	 */
	public static void setNumberOfSounds(int nNumber)
	{
		numberOfSounds = nNumber;
		players = new MediaPlayer[numberOfSounds];
		playersID = new int[numberOfSounds];
		playersPaused = new boolean[numberOfSounds];
		
		for (int nID = 0; nID < numberOfSounds; nID ++)
		{
			// -1 marks a slot with no resource, so playSound will not try to create a player for
			// it.
			playersID[nID] = -1;
		}
	}
	
	/**
	 * Init sounds one by one
	 * 
	 * @param nID
	 *            sound ID
	 * @param resourceID
	 *            Android file ID
	 */
	public static void initSound(int nID, int resourceID)
	{
		// Out-of-range IDs are ignored here; the other per-sound methods index the arrays directly
		// and throw on them.
		if (nID < 0 || nID >= numberOfSounds)
		{
			return;
		}
		
		playersID[nID] = resourceID;
		// m_AppActivity must be set first. MediaPlayer.create returns null on failure, leaving the
		// slot for playSound to retry.
		players[nID] = MediaPlayer.create(m_AppActivity, resourceID);
	}
	
	/**
	 * Stop sound
	 * 
	 * @param soundIndex
	 *            The sound ID
	 */
	public static void stopSound(int soundIndex)
	{
		if (players[soundIndex] != null)
		{
			players[soundIndex].stop();
			// A stopped player cannot start again: release it, and playSound creates a new one.
			players[soundIndex].release();
			players[soundIndex] = null;
			playersPaused[soundIndex] = false;
		}
	}

	/**
	 * Resumes player after pause
	 * 
	 * @param soundIndex
	 *            The sound ID
	 */
	public static void resumeSound(int soundIndex)
	{
		if (players[soundIndex] != null && playersPaused[soundIndex])
		{
			Log.DEBUG_LOG(16, "Resuming sound:" + soundIndex);
			players[soundIndex].start();
			playersPaused[soundIndex] = false;
		}
	}

	/**
	 * Pause player
	 * 
	 * @param soundIndex
	 *            The sound ID
	 */
	public static void pauseSound(int soundIndex)
	{
		// Errors from pausing, including a player in an invalid state, are swallowed.
		try
		{
			if (players[soundIndex] != null)
			{
				if (players[soundIndex].isPlaying())
				{
					Log.DEBUG_LOG(16, "Pausing sound:"
							+ soundIndex);

					players[soundIndex].pause();
					playersPaused[soundIndex] = true;
				}
			}
		} 
		catch (Exception e)
		{}
	}
	
	/**
	 * Stop all sounds
	 */
	public static void stopAllSounds()
	{
		// Loops cover numberOfSounds, so they do nothing before setNumberOfSounds.
		for (int i = 0; i < numberOfSounds; i++)
		{
			stopSound(i);
		}
	}

	/**
	 * Pause all sounds
	 */
	public static void pauseAllSounds()
	{
		for (int i = 0; i < numberOfSounds; i++)
		{
			pauseSound(i);
		}
	}

	/**
	 * Resumes all sounds
	 */
	public static void resumeAllSounds()
	{
		for (int i = 0; i < numberOfSounds; i++)
		{
			resumeSound(i);
		}
	}

	/**
	 * Checks if a sound is in playing state
	 * 
	 * @param nID
	 *            Sound ID to check the state
	 * @return true if player is playing, false otherwise
	 */
	public static boolean IsPlaying(int nID)
	{   

		return players[nID] != null ? players[nID].isPlaying() : false;  
	}

	/**
	 * Plays a sound
	 * 
	 * @param soundIndex
	 *            Sound ID
	 * @param volume
	 *            The volume it should be played
	 * @param loop
	 *            Unused
	 */
	public static void playSound(int soundIndex, int volume, boolean loop)
	{
		// Disabling sound only blocks new plays; sounds already playing continue.
		if (enableSound)
		{   
			if ((players[soundIndex] == null) && (playersID[soundIndex] >= 0))
			{
				players[soundIndex] = MediaPlayer.create(m_AppActivity, playersID[soundIndex]);
			}
			
			if (players[soundIndex] != null)
			{
			  	// One player per sound: replaying while it plays rewinds it instead of overlapping
			  	// a second copy.
			  	if (players[soundIndex].isPlaying())
			  	{
				   // volume is a percentage: 40 becomes 0.4 on both channels.
				   players[soundIndex].setVolume(volume / 100.0f, volume / 100.0f);
				   players[soundIndex].seekTo(0);
			  	}
				else
				{
					players[soundIndex].setVolume(volume / 100.0f, volume / 100.0f);
					players[soundIndex].start();
				}
			}
		}
	}
}
