/*
 * Pauses a running blackjack table behind an overlay that lets the player resume, leave, or switch
 * music and sound. The constructor records and sets CGEngine.m_bPause and syncs the two check
 * boxes with Options, where a checked box means that channel is off; afterPause repeats that sync.
 * Touch-up handles the buttons: resume and close clear the pause and close the overlay. Back
 * either opens QuitLevelScreen as a child while a hand is in progress, or returns the bet, saves
 * and heads to the main menu through LoadingMenuScreen. Touch-down switches the audio options.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen {

    protected static final int ID_STATIC_TITLE 		= 15;
    protected static final int ID_BUTTON_BACK 		= 40;
    protected static final int ID_BUTTON_CLOSE 		= 50;
    protected static final int ID_BUTTON_RESUME 	= 60;
    protected static final int ID_CHECK_MUSIC		= 100;
    protected static final int ID_CHECK_SOUND		= 110;
    
    /**
     * CGEngine.m_bPause as it was when the overlay opened.
     */
    private boolean m_bWasPause;


    public LevelPauseScreen() {
        super();
        // load layout
        loadFromFile("/pause_view.lrs");
        
        // These buttons grow to 1.2 times their size while selected.
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_CLOSE).SetChangeSizeOnSelect(1.2f);
        
        m_nModalScreen = 1;
        
        m_bWasPause = CGEngine.m_bPause;
        // Freezes the game while the overlay is up.
        CGEngine.m_bPause = true;
       
        // The table screen beneath stays drawn under the overlay.
        bDrawParent = true;
        
        // Music counts as on only when it is enabled and its volume is above zero; for example
        // MusicOnOff true with volume 0 shows the box checked, meaning off.
        if (Options.MusicOnOff && (Options.MusicVolume > 0)) 
        {
        	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
        }
        else
        {
        	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
        }
        
        if (Options.SoundOnOff && (Options.SoundVolume > 0)) 
        {
        	((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
        }
        else
        {
        	((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
        }     
        
        CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);
        
        afterPause();
    }
    //****************************************************************************************************
    @Override
    public void drawBackground()
    {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }
    //****************************************************************************************************
    @Override    
	public void onFocusBack()
	{
		super.onFocusBack();
		// Puts the application back in game mode when focus returns to this overlay.
		ApplicationData.setGameMode();
	}
	//****************************************************************************************************
    @Override
	public void afterPause()
	{
        // Re-reads Options so the check boxes match any audio change made while another screen was
        // on top.
        if (Options.MusicOnOff && (Options.MusicVolume > 0))
        {
        	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
        }
        else
        {
        	((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
        }
        
        if (Options.SoundOnOff && (Options.SoundVolume > 0))
        {
        	((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
        }
        else
        {
        	((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
        }     
	}
    //****************************************************************************************************
    @Override
    public void onBack()
    {
    	if (getParent() != null)
        {
            // Lets the parent screen refresh before the overlay closes.
            getParent().afterPause();
        }    	
        UIScreen.SetNextScreen(null);
        
        // Leaves the engine in the same state as the resume button: game active, pause cleared.
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = false;
        
        readyForClose = true;
        
        if (!m_bWasPause)
            CGEngine.m_bPause = false;
    }
    //****************************************************************************************************
    @Override
    public boolean onTouchUpAction(int nID) {

        if (nID == ID_BUTTON_BACK) 
        {
            // Leaving mid-hand needs confirmation, so QuitLevelScreen opens with this overlay as
            // its parent and the overlay closes.
            if (BlackjackBoard.IsInGame)
            {
            	CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

            	UIScreen.SetNextScreen(new QuitLevelScreen());
            	UIScreen.GetNextScreen().setParent(this);
            	UIScreen.GetNextScreen().StartAnimationIdle();
              	
            	readyForClose = true;  
            }
            else
            {
                // With no hand running, the bet goes back to the player before the state is saved
                // below.
                BlackjackBoard.BetToPlayer();
                
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

        		UIScreen.SetNextScreen(new LoadingMenuScreen(true));        		
        		UIScreen.GetNextScreen().StartAnimationIdle();
            	
            	readyForClose = true;
                CGEngine.m_bGameActive = false;
                CGEngine.m_bPause = false;
                // Saves only after the engine flags have been cleared.
                ApplicationData.SaveAll();
            }
        }
        else if (nID == ID_BUTTON_RESUME || nID == ID_BUTTON_CLOSE) 
        {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

            UIScreen.SetNextScreen(null);
            CGEngine.m_bGameActive = true;
            CGEngine.m_bPause = false;
            
            readyForClose = true;
            
            if (!m_bWasPause)
                CGEngine.m_bPause = false;
        }
        else 
        {
            return false;
        }
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchDownAction(int nID) {
        if (nID == ID_CHECK_MUSIC) {
        	// A checked music box turns music off and stops it. An unchecked one turns music on,
        	// resets the volume to 0.5, takes audio focus and starts the in-game music.
        	if (((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck())
        	{
        		Options.MusicOnOff = false;
                CGSoundSystem.StopMusic();
        	}
        	else
        	{
        		Options.MusicOnOff = true;
        		if (Options.MusicVolume == 0)
        		{
        			// When the volume was zero, the stored music ID is cleared before playback
        			// starts.
        			CGSoundSystem.musicID = -1;
        		} 
                Options.MusicVolume = 0.5f;
                // Android audio focus request for the music stream, with no focus change listener.
                ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                ApplicationData.PlayMusicInGame();
        	}
        }
        else if (nID == ID_CHECK_SOUND) {
        	// Sound follows the same rule but has no playback to start or stop here.
        	if (((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck())
        	{
        		Options.SoundOnOff = false;
        	}
        	else
        	{
                Options.SoundVolume = 0.5f;        		
        		Options.SoundOnOff = true;
                ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        	}
        }
        else {
            return false;
        }
        return true;
    }
    //****************************************************************************************************
}
