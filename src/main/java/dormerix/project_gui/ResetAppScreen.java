/*
 * Asks the player to confirm erasing their progress, drawn over a darkened parent. Yes resets
 * career and achievements and switches music and sound back on at volume 0.5, requesting audio
 * focus. It then restarts the menu music and asks GameplaySettingsScreen to update. Both Yes and
 * No then resume the parent and close with an out animation.
 */
package dormerix.project_gui;

import android.annotation.SuppressLint;
import android.media.AudioManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ResetAppScreen extends UIScreen{

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

    public ResetAppScreen(){
        loadFromFile("/yesno_view.lrs");
        // Both buttons are given a select size factor of 1.2.
        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
        m_nModalScreen = 1;
        bDrawParent = true;
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(35);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESETGAME"));
        st.setAlignment(3);
    }

    public void drawBackground() {
        // The full-screen fill darkens the parent, which stays visible because bDrawParent is set.
        Graphic2D.ClearScreen(0,0, ApplicationData.screenWidth,ApplicationData.screenHeight,0x88000000); // semi-transparent black
    }

    public void onBack() {
        if(getParent() != null) {
            getParent().afterPause();
        }
        SetNextScreen(null);
        readyForClose = true;
        StartAnimationOut();
    }

	@SuppressLint("NewApi")
	public boolean onTouchUpAction(int nID) {
        boolean bRet = true;
        switch(nID){
            case ID_BUTTON_YES:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
                CGUserCareer.Reset();
                CGAchievements.Reset();
                
                // Music is re-enabled at volume 0.5 before PlayMusicMenu runs.
                Options.MusicOnOff = true;
                Options.MusicVolume = 0.5f;
                ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                 AudioManager.AUDIOFOCUS_GAIN);
                ApplicationData.PlayMusicMenu();
                Options.SoundVolume = 0.5f;
                Options.SoundOnOff = true;
                ApplicationData.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                 AudioManager.AUDIOFOCUS_GAIN);
                // Called only after every option above has been reset.
                GameplaySettingsScreen.UpdateSettingsScreen();
                
                // Yes ends through onBack as well, so the parent's afterPause runs in both cases.
                onBack();
                break;
            case ID_BUTTON_NO:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
                onBack();
                break;
            default:
                bRet = false;
        }
        return bRet;
    }
}
