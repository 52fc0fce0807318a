/*
 * Shows a notice with the minimum money needed for a table, drawn over its parent, and returns to
 * the main menu when closed.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class NotEnoughMoneyScreen extends UIScreen{

    private final static int ID_STATIC_INFO             = 60;
    private final static int ID_BUTTON_BACK             = 63;

    public NotEnoughMoneyScreen(int minBoardMoney){
        loadFromFile("/locked_view.lrs");
        ((UIStaticText)findByID(ID_STATIC_INFO)).setFontSize(40);
        ((UIStaticText)findByID(ID_STATIC_INFO)).setAlignment(3);
        ((UIStaticText)findByID(ID_STATIC_INFO)).setAutoSize(true);
        
        // Replaces the %d placeholder with the amount followed by the currency symbol, so 500
        // becomes 500 and then the symbol.
        String str = ApplicationData.lp.replaceString(Options.languageID, "TID_NOT_ENOUGH_MONEY", "%d", minBoardMoney+CGUserCareer.currencySymbol);
        ((UIStaticText)findByID(ID_STATIC_INFO)).setText(str);
        
        m_nModalScreen = 0;
        bDrawParent = true;
        CGSoundSystem.Play(CGSoundSystemEnums.eOpen,false);
    }

    /**
     * Only the back button is handled; any other id returns false.
     */
    public boolean onTouchUpAction(int nID) {
        boolean bRet = false;
        switch(nID){
            case ID_BUTTON_BACK:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
                onBack();
                bRet = true;
                break;
        }
        return bRet;
    }

    public void onBack() {
        // The parent is resumed first when present; the main menu is then scheduled whichever
        // screen opened this one.
        if(getParent() != null) {
            getParent().afterPause();
        }
        SetNextScreen(new MainMenuScreen());
        GetNextScreen().StartAnimationIdle();
        readyForClose = true;
    }


}
