/*
 * Shows a credits panel drawn over its parent screen. The constructor builds one text from the
 * localized title, version and credits strings and puts it in an auto-sized label, and hides two
 * layout elements if they exist. The back button closes the panel through onBack, which returns to
 * the parent, or to a new main menu if there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen {

	protected static final int ID_BUTTON_BACK = 60;
	protected static final int ID_STATIC_TEXT = 100;

	public AboutScreen() {
		loadFromFile("/credits_view.lrs");

		bDrawParent = true;

		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		((UIStaticText) findByID(ID_STATIC_TEXT)).setFontSize(30);
		((UIStaticText) findByID(ID_STATIC_TEXT)).setAutoSize(true);

		String creditsText = ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TITLE");
		// The three localized strings are joined with a (char) 255 character between each pair,
		// not with spaces.
		creditsText += (char) 255;
		creditsText += ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
		creditsText += (char) 255;
		creditsText += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");

		((UIStaticText) findByID(ID_STATIC_TEXT)).setText(creditsText);

		m_nModalScreen = 1;

		// Elements 40 and 50 are null-checked, so a layout without them loads without failing
		// here.
		if (findByID(40) != null)
			findByID(40).setVisible(false);

		if (findByID(50) != null)
			findByID(50).setVisible(false);

		((UIStaticText) findByID(ID_STATIC_TEXT)).setAlignment(3);

		CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		if (getParent() == null) {
			// If there is no parent, a new MainMenuScreen is set, so the getParent() calls below
			// have a target.
			setParent(new MainMenuScreen());
		}
		if (getParent() != null) {
			getParent().afterPause();
		}
		SetNextScreen(null);
		readyForClose = true;
		getParent().StartAnimationIdle();
	}

	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = false;
		if (nID == ID_BUTTON_BACK) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bProcessed = true;
		}
		return bProcessed;
	}
	
	/**
	 * Only passes the frame time to the base update, since this screen has no per-frame logic of
	 * its own.
	 */
	public void onUpdate(int deltaTimeInMs)
	{
	    super.onUpdate(deltaTimeInMs);
	    
	}

}
