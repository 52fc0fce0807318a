/*
 * Shows a black loading screen that initialises the game on its twentieth update. It moves to the
 * main menu once at least 25 updates have run and lifeTime reaches 4000, and back quits the app.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.Options;

public class SplashScreen extends UIScreen {
	public SplashScreen(){
		loadFromFile("/splash_view.lrs");

        st = (UIStaticText) findByID(ID_STATIC_TEXT);
        // The text element is optional, so a layout without ID 200 leaves st null.
        if(st != null) {
        	st.setFontSize(40);
        	st.setAlignment(3);
        	st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
        }

        m_nModalScreen= 2;

    	SetTransition(eTransitionType_Black,eTransitionType_Black,200);
	}

	@Override
	public void onBack() {
            ApplicationData.quitApp();
	}

	@Override
	public boolean keyTouchEvent(TouchCommand touchCommand) {
		// a touch shortens the splash
		lifeTime+=5000.0f;
		return true;
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		return false;
	}

	int nTicker = 0;
	UIStaticText st = null;

	@Override
	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		// nTicker counts update calls, not milliseconds.
		nTicker++;
            if(!readyForClose){
		        if(nTicker == 20) {
		      		ApplicationData.initGame();
		      		CGEngine.m_bGameActive = false;
		      		ApplicationData.setMainMenuMode();
		        }
	        if(nTicker>=25 && lifeTime>=4000.0f){
        		SetNextScreen(new MainMenuScreen());
        		GetNextScreen().StartAnimationIdle();
        		readyForClose = true;
            }
            }
	}

	@Override
	public void paint(){
		// Paints a black fill and the controls directly instead of calling the base paint.
		Graphic2D.SetColor(0);
		Graphic2D.FillRect(0,0,ApplicationData.screenWidth,ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}

	protected static final int ID_STATIC_TEXT          = 200;
}
