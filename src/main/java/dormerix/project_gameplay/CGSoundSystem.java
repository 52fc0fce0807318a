package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.baltoro.blackjack.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Numbered effects go through SoundEngine, asset-named sounds go through a SoundPool, and music
 * goes through a single MediaPlayer.
 */
public class CGSoundSystem {

	public static int 					musicID;
	public static boolean				m_bMusicEnabled = true;
	public static Activity 				m_AppActivity = null;
	
	private static SoundPool 			sp;								//Pool for streaming sounds
	private static Hashtable<String, Integer> soundsCache;				//a hashtable that maps a sound name to a sound key
	private static Vector<Integer>		streams = new Vector<Integer>();	//streams that play has started, for StopAll
	private static MediaPlayer 			musicPlayer;
	private final static int 			MAX_NUM_CONCURENT_STREAMS = 10;

	static {
		// At most 10 pool streams can play at the same time.
		sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0); //create sound pool for streaming
		soundsCache = new Hashtable<String, Integer>(); //instantiate the sound table
		musicPlayer = null;
	}
	
	public static void Init()
	{
		// Yet unimplemented
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy() { 
		System.out.println("Sound system deinitialization");
		// After this, any call that reaches sp throws, and the exception ends up in that call's
		// catch block.
		sp.release();
		sp = null; //destroy sound pool
		if (musicPlayer != null)
			musicPlayer.release();
		musicPlayer = null;
	} 
	
	/**
	 * This becomes a generic Play method based on the ID of the sound  
	 */
	public static void Play(int nSoundID, boolean loop) { 
		// The volume is scaled by 100 and truncated, so 0.75 becomes 75.
		if(Options.SoundOnOff) {
			// use non-streamed sound for this class
			SoundEngine.playSound(nSoundID, (int)(Options.SoundVolume*100), loop);
		}
	} 
	
	/**
	 * This becomes a generic Play method based on the ID of the sound  
	 */
	public static void Play(int nSoundID, int vol, boolean loop) { 
		if(Options.SoundOnOff) {
			// use non-streamed sound for this class
			SoundEngine.playSound(nSoundID, vol, loop);
		}
	}
		
	public static void PlayLooped(String szName) {
		// Names shorter than 3 characters are ignored.
		if (Options.SoundOnOff && szName != null && szName.length() >= 3) {
			playSoundInternal(szName, true);
		}
	} 

	
	public static void StopAll() {
		//forward stop command to the effects engine
		SoundEngine.stopAllSounds();

		// stop all streams
		try {
			Enumeration<Integer> elements = streams.elements();
			while(elements.hasMoreElements()) {
				Integer id = elements.nextElement();
				sp.stop(id);
			}
			streams.clear();
		}
		catch (Exception e) {
 			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
 		}
	}

	/**
	 * SUPPORTS STREAMING
	 */
	private static void playSoundInternal(String szName, boolean looped)
	{		
		if(szName==null) {
			System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
		} else {
			try {
				//if the sound exists in the cache
				Integer soundID = soundsCache.get(szName);
				// On the first request the asset is loaded and its ID is cached; later requests
				// reuse the cached ID. A loop value of -1 repeats forever and 0 plays once.
				if(soundID==null)
				{
					// get a new id and put it in the hashtable.
					//Open the file descriptor
					AssetFileDescriptor afd = null;
	
					try
					{
						// This needs m_AppActivity to be set. If loading fails nothing is cached,
						// so the next call tries again.
						afd = m_AppActivity.getAssets().openFd(szName);
					 
						// The pool loads in the background: the sound plays once its load completes.
						final int nLoop = looped?-1:0;
						sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
							public void onLoadComplete(SoundPool pool, int id, int status) {
								if (status == 0)
									streams.add(pool.play(id, Options.SoundVolume, Options.SoundVolume, 1, nLoop, 1.0f));
							}
						});
						int id = sp.load(afd, 1);
						soundsCache.put(szName, new Integer(id)); 
					}
					catch (Exception e)
					{   
						System.out.println("Loading sound failed: " + szName);
						e.printStackTrace();
					}
					finally
					{
						if (afd != null)
							afd.close();
					}
					
				} else { 
							//Play the sound
							streams.add(sp.play(soundID.intValue(), Options.SoundVolume, Options.SoundVolume, 1, looped?-1:0, 1.0f));
				}
							
			}catch (Exception e){
				e.printStackTrace();
				System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
			}
		}
	}

	
	// NO STREAMING
	public static void initMusicPlayer(int id) {
		if (m_bMusicEnabled) {
			musicPlayer = MediaPlayer.create(m_AppActivity, id);
		} 
	}

	/**
	 * NO STREAMING
	 */
	public static void PlayMusic(int id) {
		// When music is off, the player is released rather than paused, and turning music back on
		// creates a new one.
		if (!Options.MusicOnOff)
		{		
			try{
			if(musicPlayer!=null)
			{
				if (musicPlayer.isPlaying()) 
					musicPlayer.stop();
				
				musicPlayer.reset();
				musicPlayer.release();
				musicPlayer = null;
			}} catch (Exception e) {}
		} else if(musicPlayer==null || musicID != id){
			try{
			if(musicPlayer!=null)
			{
				
				if (musicPlayer.isPlaying()) 
					musicPlayer.stop();
				
				musicPlayer.reset();
				musicPlayer.release();
				musicPlayer = null;
			}}catch (Exception e) {}
			
			musicID = id;
			// If create returns null, the calls below throw and the exception is only printed.
			musicPlayer = MediaPlayer.create(m_AppActivity, id);
			try {
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
				musicPlayer.start();
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}
	}

	public static void SetMusicVolume(float v) {
		try {
			if (musicPlayer != null) {
				if (musicPlayer.isPlaying()) {
					musicPlayer.setVolume(v, v);
				}
			}
		} catch (Exception e) {}
	}

	public static void PlayMusicMenu(){
 
		if (Platform.m_bHiMusic) PlayMusic(R.raw.mainmenu);
		else PlayMusic(R.raw.mainmenu);
	}
	
	public static void PlayMusicInGame(){  
		if (Platform.m_bHiMusic) PlayMusic(R.raw.gameplay);
		else PlayMusic(R.raw.gameplay);
	}
	public static boolean IsMusicPlayed(){ 
		try {
			if (musicPlayer != null) {
				if (musicPlayer.isPlaying()) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Resetting musicID makes the next PlayMusic call create a new player even for the same track.
	 */
	public static void StopMusic(){  
		if(IsMusicPlayed())
		{
			musicPlayer.stop();
			musicID = -1;
		}
	}
	
	/**
	 * Make the device vibrate based on user options
	 * @param nMiliseconds in miliseconds
	 */
	public static void Vibrate(int nMiliseconds) {
		// This respects the vibration option; ForceVibrate ignores it.
		if(Options.Vibration) {
			 Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			 v.vibrate(nMiliseconds);
		}
	}
	
	/**
	 * Vibrate ignoring the options
	 * @param nMiliseconds in miliseconds
	 */
	public static void ForceVibrate(int nMiliseconds) {
		Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(nMiliseconds);
	}
}
