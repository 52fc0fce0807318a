/*
 * Lets the player pick one of eight card suits from check buttons and stores the choice in
 * GameSettings. The constructor binds the buttons with IDs 1001 to 1008 and checks the one for the
 * saved suit. A touch-down on any of them plays a flip sound and makes it the only checked one.
 * The back button resumes any parent, detaches it and schedules the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIPanel;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.GameSettings;
import dormerix.system.Options;

public class SelectCardsSuit extends UIScreen {
	// Constants ---------------------------------------------------------------------------------------------------------------------------------
	public static final int CARDS_COUNT_TOTAL	= 8;	// Selectable card suits
	private static final int CARDS_COUNT_VISIBLE	= 3;

	/**
	 * Suit index i maps to button ID 1001 + i, so index 7 is ID 1008.
	 */
	private static final int ID_CARD_SUIT_ID_FIRST	= 1000 + 1;		// UICheckButton IDs
	private static final int ID_CARD_SUIT_ID_LAST	= ID_CARD_SUIT_ID_FIRST + CARDS_COUNT_TOTAL - 1;

	public static final int ID_STATIC_TITLE			= 30;
	private static final int ID_BUTTON_BACK			= 4000 + 2;

	private static final int PREVIEW_STAGES = 3 + 3;



	// Fields ------------------------------------------------------------------------------------------------------------------------------------
	private UICheckButton[] m_CardSuits;	// UICheckButton array
	private UIButton		m_ScrollRight;	// Arrow buttons right/left
	private UIButton		m_ScrollLeft;
	private UIPanel			m_ScrollPanel;
	private int				m_CurrentStage;

	// Methods -----------------------------------------------------------------------------------------------------------------------------------
	public SelectCardsSuit() {
		this.m_CurrentStage = 0;
		this.m_CardSuits = new UICheckButton[CARDS_COUNT_TOTAL];

		this.loadFromFile("/select_cards_suit_view.lrs");

		for (int i = 0; i < this.m_CardSuits.length; i++) {
			this.m_CardSuits[i] = (UICheckButton) this.findByID(ID_CARD_SUIT_ID_FIRST + i);
			this.m_CardSuits[i].setActive(true);
		}

		// GameSettings.GetCardSuit must return 0 to 7 here, or indexing m_CardSuits fails.
		this.SelectCardSuit(GameSettings.GetCardSuit());

		UIStaticText title = (UIStaticText) findByID(ID_STATIC_TITLE);
		title.SetFontID(1);
		title.setFontSize(30.0f);
		title.setAutoSize(true);
		title.setAlignment(3);
		title.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCREEN_TITLE_SELECT_CARD_SUIT"));
	}

	/**
	 * Clears every check first, then checks only the chosen one, so exactly one suit is checked
	 * after the call; index must be 0 to 7.
	 */
	private void SelectCardSuit(int index){
		for (int i = 0; i < this.m_CardSuits.length; i++) {
			this.m_CardSuits[i].setCheck(false);
		}

		GameSettings.SetCardSuit(index);
		this.m_CardSuits[index].setCheck(true);
	}

	public boolean onTouchDownAction(int nID) {
		if ( ID_CARD_SUIT_ID_FIRST <= nID && nID <= ID_CARD_SUIT_ID_LAST) {
			CGSoundSystem.Play(CGSoundSystemEnums.eCardFlip, false);
			// Example: a touch on ID 1003 selects suit index 2.
			this.SelectCardSuit(nID - ID_CARD_SUIT_ID_FIRST);
			return true;
		}
		else
		if ( ID_BUTTON_BACK == nID)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			this.onBack();
		}

		// Back button touches reach the base handler after onBack, and so do all ids outside the
		// suit range.
		return super.onTouchDownAction(nID);
	}

	public void onBack()
	{
		if ( this.getParent() != null )
			this.getParent().afterPause();
		// The parent link is cleared after afterPause and before the main menu is scheduled.
		this.setParent(null);
		UIScreen.SetNextScreen(new MainMenuScreen());
		UIScreen.GetNextScreen().StartAnimationIdle();
		this.readyForClose = true;
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
			ApplicationData.screenHeight, 0xFFFFFFFF); // white background
	}
}
