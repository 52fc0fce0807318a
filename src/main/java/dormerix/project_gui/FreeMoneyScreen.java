/*
 * Shows a free-money panel over its parent screen. One random index picks both the localized
 * message and the matching character face image. The money figure comes from the career unlock
 * tables, and the constructor writes it straight into CGUserCareer.m_nMoney before displaying it
 * with a leading plus sign. Pressing back closes the panel through onBack, which uses a new main
 * menu when there is no parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class FreeMoneyScreen extends UIScreen {
    
    private static final int TID_FREE_MONEY_FIRST = 1;
    private static final int TID_FREE_MONEY_LAST = 7;
    
    private static final int ID_STATIC_INFO = 60;
    private static final int ID_STATIC_MONEY = 61;
    private static final int ID_FACE_IMAGE = 350;
    private static final int ID_BUTTON_BACK = 63;    
    
    private String GetMoneyText(int pId)
    {
        return ApplicationData.lp.getTranslatedString(Options.languageID, "TID_FREE_MONEY" + pId);
    }
    
    private int GetRandomTextId()
    {
        // The result is offset by TID_FREE_MONEY_FIRST, so the index used for the text key and the
        // face image starts at 1.
        return RandSync.nextInt(TID_FREE_MONEY_LAST) + TID_FREE_MONEY_FIRST;
    }    
    
    private CGTexture GetFaceTexture(int pId)
    {
        return TextureManager.CreateFilteredTexture("/menu/character_" + pId + ".png");
    }
    
    public FreeMoneyScreen() {
        loadFromFile("/free_money_view.lrs");
        // SET TEXT
        int nId = GetRandomTextId();
        int nMoney = 0;
        // money of the last board in the unbroken run of unlocked boards
        for (int i = 0; i<CGUserCareer.m_arrBoardUnlockMoney.length;i++)
        {
            // For example, with unlock states true, true, false, true the loop stops at index 2
            // and nMoney is the value for index 1. If board 0 is locked, nMoney stays 0.
            if (CGUserCareer.IsBoardUnlock(i))
            {
                nMoney = CGUserCareer.m_arrBoardUnlockMoney[i];
            }
            else
            {
                break;
            }
        }
        // The balance is assigned rather than increased, so any earlier amount is replaced by
        // nMoney.
        CGUserCareer.m_nMoney = nMoney;
        
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setFontSize(80);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setAutoSize(true);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setText(ApplicationData.defaultFont.encodeDynamicString("+" + nMoney + CGUserCareer.currencySymbol));
        
        ((UIStaticText) findByID(ID_STATIC_INFO)).setFontSize(40);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setAutoSize(true);
        ((UIStaticText) findByID(ID_STATIC_INFO)).setText(GetMoneyText(nId));
        UIImage face = (UIImage) findByID(ID_FACE_IMAGE);
        face.setTexture(GetFaceTexture(nId));
        
        m_nModalScreen = 0;
        bDrawParent = true;
        CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        boolean bProcessed = false;
        if (nID == ID_BUTTON_BACK) {
            CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
            onBack();
            bProcessed = true;
        }
        return bProcessed;
    }

    @Override
    public void onBack() {
        // If there is no parent, a new MainMenuScreen is set, so the afterPause and
        // StartAnimationIdle calls have a screen to act on.
        if (getParent() == null) {
            setParent(new MainMenuScreen());
        }
        if (getParent() != null) {
            getParent().afterPause();
        }
        getParent().StartAnimationIdle();
        readyForClose = true;
    }
}
