/*
 * Asks the player to confirm leaving a level, drawn over the level. Yes settles an unaccepted bet
 * through BlackjackBoard.BetToPlayer, schedules a loading screen, clears the engine's active and
 * pause flags and saves. No resumes the parent and closes.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen{

    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_STATIC_TEXT = 60;

    public QuitLevelScreen() {
        loadFromFile("/yesno_view.lrs");
        bDrawParent = true;
        m_nModalScreen = 1;
        UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
        st.setFontSize(35);
        st.setAutoSize(true);
        String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT_ANDROID");


        // The lost-bet warning is added only when a bet has been accepted and its amount is
        // positive.
        if(BlackjackBoard.m_bBetAccept && BlackjackBoard.m_nBetMoney > 0)
        {
            // '\u00ff' acts as the line break in static texts
            str += '\u00ff' + ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOSE_BET");
        }

        st.setText(str);
        st.setAlignment(3);

        SetTransition(eTransitionType_None,eTransitionType_Black,300);
        CGSoundSystem.Play(CGSoundSystemEnums.eOpen,false);
    }

    public void onBack() {
        if(getParent() != null) {
            getParent().afterPause();
        }
        // No next screen is scheduled, so closing returns to the parent that was resumed above.
        SetNextScreen(null);
        readyForClose = true;
    }

    public boolean onTouchUpAction(int nID){
        // Starts true so both buttons report handled; the default branch resets it for any other
        // id.
        boolean bRet = true;
        switch(nID){
            case ID_BUTTON_YES:
                // An unaccepted bet is passed to BlackjackBoard.BetToPlayer before the level is
                // abandoned.
                if(!BlackjackBoard.m_bBetAccept)BlackjackBoard.BetToPlayer();
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                SetNextScreen(new LoadingMenuScreen(true));
                
                GetNextScreen().StartAnimationIdle();
                readyForClose = true;
                // The engine flags are cleared before ApplicationData.SaveAll runs.
                CGEngine.m_bGameActive = false;
                CGEngine.m_bPause = false;
                ApplicationData.SaveAll();

                break;
            case ID_BUTTON_NO:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                onBack();
                break;
            default:
                bRet = false;
        }

        return bRet;
    }

}
