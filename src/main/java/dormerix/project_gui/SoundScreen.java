/*
 * Asks at start-up whether to enable sound, then moves on to SplashScreen either way. Yes turns
 * music and sound on at volume 0.5 and requests audio focus. No, and the back key, turn both off
 * and stop the music. Both paths initialise the sound enums and drop any cached splash texture
 * before creating the splash screen.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SoundScreen extends UIScreen{

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

	public SoundScreen() {
		// Writes the current options to storage before the screen loads its layout.
		Options.writeConfigurationToStore();

		loadFromFile("/sound_view.lrs");

		m_nModalScreen = 2;

		this.findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(40);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLESOUND"));

		SetTransition(eTransitionType_Black,eTransitionType_Black,300);
	}	

	public void onBack() {
		ButtonNo();
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0,0,ApplicationData.screenWidth,
						ApplicationData.screenHeight,0xFF000000);
	}
	
	@SuppressLint("NewApi")
	public boolean onTouchUpAction(int nID) {
        boolean bRet = true;
        switch(nID){
            case ID_BUTTON_YES:
               	// Sound enums are initialised before any option changes and before the menu sound
               	// plays.
               	CGSoundSystemEnums.initialize();
            	Options.SoundOnOff = true;
            	Options.MusicOnOff = true;
            	// A zero music volume also sets CGSoundSystem.musicID to -1 before the volume is
            	// raised to 0.5.
            	if(Options.MusicVolume==0)CGSoundSystem.musicID=-1;
            	Options.MusicVolume = 0.5f;
            	Options.SoundVolume = 0.5f;
            	ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
            			AudioManager.AUDIOFOCUS_GAIN);
            	
            	// Deletes the splash texture only if it is already loaded; a missing texture is
            	// skipped.
            	CGTexture texture = TextureManager.FindTexture("/menu/splash.png");
            	if(texture != null)
            		TextureManager.DeleteTexture(texture);            	
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                SetNextScreen(new SplashScreen());
                readyForClose = true;
                break;
            case ID_BUTTON_NO:
                ButtonNo();
                break;
            default:
                bRet = false;
        }
        return bRet;
    }
	
	void ButtonNo(){
		// The readyForClose guard makes a repeated No or back press do nothing once the splash
		// screen has been scheduled.
		if(!readyForClose){
	    	CGSoundSystemEnums.initialize();
	    	Options.MusicOnOff = false;
	    	Options.SoundOnOff = false;
	    	CGSoundSystem.StopMusic();

	    	CGTexture texture = TextureManager.FindTexture("/menu/splash.png");
	    	if(texture != null)
        		TextureManager.DeleteTexture(texture);
	    	
	        SetNextScreen(new SplashScreen());
	        readyForClose = true;
		}
	}
}
