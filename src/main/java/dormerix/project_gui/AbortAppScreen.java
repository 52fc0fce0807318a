/*
 * Asks the user to confirm leaving the application, in a dialog drawn over its parent screen. The
 * constructor loads the yes/no layout and the localized prompt. Touch handling then either quits
 * the application or closes the dialog through onBack, which hands control back to the parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

//#DebugName:AbortAppScreen
public class AbortAppScreen extends UIScreen {

	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	protected static final int ID_STATIC_TEXT = 60;

	public AbortAppScreen() {
		loadFromFile("/yesno_view.lrs");

		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 1;
		bDrawParent = true;

		UIStaticText textLabel = (UIStaticText) findByID(ID_STATIC_TEXT);
		textLabel.setFontSize(35);
		// The prompt is looked up by key in the language currently chosen in Options.languageID.
		textLabel.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_EXIT"));
		textLabel.setAlignment(3);
		
		CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	@Override
	public void onBack() {
		if (getParent() == null) {
			// If there is no parent, a new MainMenuScreen is attached, so the afterPause and
			// StartAnimationIdle calls below still have a screen to act on.
			setParent(new MainMenuScreen());
		}
		if (getParent() != null) {
			getParent().afterPause();
		}
		SetNextScreen(null);
		readyForClose = true;
		getParent().StartAnimationIdle();
	}

	/**
	 * Returns true only for the yes and no buttons, and any other ID is reported as unhandled.
	 */
	public boolean onTouchUpAction(int nID) {
		boolean bProcessed = true;

		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.quitApp();
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		} else {
			bProcessed = false;
		}

		return bProcessed;
	}
}
