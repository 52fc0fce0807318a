/*
 * Shows a black screen with a translated loading message while the game map "/map1.lrs" loads in
 * stages over several updates, so that a frame is drawn before loading begins. The second update
 * starts loading, the fourth runs four loading steps, and the sixth finishes loading and closes
 * the screen by setting readyForClose and dropping its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen {

	protected static final int ID_STATIC_TEXT = 32;
	
	int nTicker = 0;

	public LoadingScreen()
	{
		super();
		// layout
		loadFromFile("/loadinglevel_view.lrs");
		ApplicationData.setMainMenuMode();	
		UIStaticText staticText = (UIStaticText) findByID(ID_STATIC_TEXT);		
		if (staticText != null)
		{			
	    	staticText.setFontSize(40.0f); 
	    	staticText.setAlignment(3);
	    	staticText.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}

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
		// render one frame, start loading
		nTicker++;
		// Once closed, later updates skip every loading stage.
		if (readyForClose) {
			return;
		}
		if (nTicker == 2)
		{
			ApplicationData.getGame().startLoading("/map1.lrs");
		}
		else if (nTicker == 4)
		{
			// Four steps in one update; an update with no loading work comes before and after this
			// batch.
			ApplicationData.getGame().stepLoading("/map1.lrs");
			ApplicationData.getGame().stepLoading("/map1.lrs");
			ApplicationData.getGame().stepLoading("/map1.lrs");
			ApplicationData.getGame().stepLoading("/map1.lrs");
		}
		else if (nTicker == 6)
		{
			// finish loading
			ApplicationData.getGame().endLoading("/map1.lrs");
			
			// close this screen
			readyForClose = true;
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
