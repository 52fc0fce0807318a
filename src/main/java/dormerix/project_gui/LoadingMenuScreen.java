package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Black screen with loading text that opens the main menu after a few updates.
 */
public class LoadingMenuScreen extends UIScreen {

	protected static final int ID_STATIC_TEXT = 32;
	
	int nTicker = 0;
	boolean m_bToMainMenu = true;

	public LoadingMenuScreen(boolean bToMainMenu)
	{
		super();
		// layout
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();	
		// The table's music stops, so the main menu's CheckMusic starts the menu music.
		ApplicationData.StopMusic();
		UIStaticText staticText = (UIStaticText) findByID(ID_STATIC_TEXT);		
		if (staticText != null)
		{			
	    	staticText.setFontSize(40.0f); 
	    	staticText.setAlignment(3);
	    	staticText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}

		m_bToMainMenu = bToMainMenu;
		m_nModalScreen = 2;
	}
	   
	@Override
	public void drawBackground() {
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0.0f, 0.0f, 0.0f, 1.0f);
		// draw text in the middle of the screen
		ApplicationData.getFontByID(0).SetSize(40.0f);
		String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");
		ApplicationData.getFontByID(0).RenderString(str, 400, 480 - 2 * ApplicationData.defaultFont.GetHeight(), 3);		
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) {
		lifeTime += deltaTimeInMs;
		nTicker++;
		// Waiting until the sixth update lets the loading frame show first, and readyForClose keeps
		// it from firing twice.
		if (!readyForClose && nTicker == 6)
		{
			// close this screen
			ApplicationData.setMainMenuMode();
			
			UIScreen.SetNextScreen(new MainMenuScreen());
			UIScreen.GetNextScreen().StartAnimationIdle();
			readyForClose = true;
			// Detached from its parent once the main menu is queued.
			setParent(null);				
		}
	}

	@Override
	public boolean onTouchUpAction(int nID) {
		
		return false;
	}

	@Override
	public void onBack() {
	}

}
