/*
 * Shows a top bar with a money readout and an options button, shared through the single static
 * instance bar. Each onUpdate sets the static active flag, eases the shown money toward
 * CGUserCareer.m_nMoney and enables the options button only when no tutorial is running. A touch
 * on that button is handled only after an update has set active. It opens LevelPauseScreen in game
 * mode or SettingsScreen otherwise, parented to the current screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class MenuBarScreen extends UIScreen{

    private static final int ID_BUTTON_OPTIONS = 3;
    private static final int ID_STATIC_MONEY = 4;

    public static boolean active = false;
    public static final UIScreen bar = new MenuBarScreen();
    private UIButton optionsButton = null;
    /**
     * Displayed amount, kept as a float so it can move toward the real balance by fractions across
     * frames.
     */
    private float money;

    public MenuBarScreen(){
        loadFromFile("/menu_bar.lrs");
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setFontSize(30);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setAlignment(10);
        money = CGUserCareer.m_nMoney;
        optionsButton = (UIButton) findByID(ID_BUTTON_OPTIONS);
    }

    public void paint(){
        super.paint();
    }

    public void ShowPauseButton(boolean value){
        optionsButton.setVisible(value);
    }
    public void onUpdate(int deltaTimeInMs)
    {
        super.onUpdate(deltaTimeInMs);
        active = true;
        // displayed money catches up faster the larger the difference
        float dis = Math.abs(CGUserCareer.m_nMoney - money)/400;
        // Example: a gap of 800 gives dis 2, so a 16 ms frame passes 32 to Lerp; a gap of 20 gives
        // 0.05, raised to 0.1, which passes 1.6.
        if(dis<0.1f)dis = 0.1f;
        optionsButton.setActive(GameplayTutorial.CurrentTutorial == null);
        // The text set below truncates the eased value, so 12.9 shows as 12.
        money = MathExt.Lerp(money, CGUserCareer.m_nMoney, deltaTimeInMs*dis);
        ((UIStaticText) findByID(ID_STATIC_MONEY)).setText(ApplicationData.defaultFont.encodeDynamicString(((int)money)+CGUserCareer.currencySymbol));
    }

    public boolean onTouchUpAction(int nID)
    {
        boolean bRet = false;
        if(active){
            switch(nID)
            {
                case ID_BUTTON_OPTIONS:
                    if(GameplayTutorial.CurrentTutorial == null){
                        CGSoundSystem.Play(CGSoundSystemEnums.eMenu1,false);
                        if(ApplicationData.isInGameMode()){
                            // Both branches push the new screen as current with the previous
                            // current screen as its parent, then clear the pending next screen.
                            SetNextScreen(new LevelPauseScreen());
                            GetNextScreen().StartAnimationIdle();
                            GetNextScreen().setParent(GetCurrentScreen());
                            SetCurrentScreen(GetNextScreen());
                            SetNextScreen(null);
                        }else{
                            SetNextScreen(new SettingsScreen());
                            GetNextScreen().StartAnimationIdle();
                            GetNextScreen().setParent(GetCurrentScreen());
                            SetCurrentScreen(GetNextScreen());
                            SetNextScreen(null);
                        }
                        bRet = true;
                    }
                    break;
            }
        }
        return bRet;
    }

    public void onBack() {
    }
}
