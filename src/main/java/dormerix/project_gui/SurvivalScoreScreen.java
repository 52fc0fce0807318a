/*
 * Modal end-of-run screen that shows the survival score, the best score and their translated
 * captions. The constructor pauses and deactivates the engine, raises CGUserCareer.m_nBestScore
 * when the run beats it, then saves all application data. Exit leads to a menu loading screen and
 * Retry leads to a fresh LoadingScreen; both clear the engine pause and active flags.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SurvivalScoreScreen extends UIScreen
{
	//-----------------------------STATIC----------------------------------
	protected static final int ID_BUTTON_EXIT 		= 40;
	protected static final int ID_BUTTON_RETRY 		= 50;
	protected static final int ID_STATIC_SCORE 		= 20;
	protected static final int ID_STATIC_BONUS 		= 18;
	protected static final int ID_STATIC_HIGHSCORE 	= 22;
	protected static final int ID_STATIC_SCORE_VALUE 		= 21;
	protected static final int ID_STATIC_BONUS_VALUE 		= 19;
	protected static final int ID_STATIC_HIGHSCORE_VALUE 	= 23;

	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------
	public SurvivalScoreScreen()
	{
		// The engine is paused before the layout loads and paused again below.
		CGEngine.m_bPause = true;
		loadFromFile("/survivalscore_view.lrs");
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		// The best score is updated before any text is built. A score of 1200 against a best of
		// 1000 stores 1200, and both value fields then show 1200.
		int nTotalScore = CGLevelStats.m_nScore;
		if (nTotalScore > CGUserCareer.m_nBestScore)
		{
			CGUserCareer.m_nBestScore = nTotalScore;
		}
		((UIStaticText)findByID(ID_STATIC_BONUS)).setFontSize(32f);
		((UIStaticText)findByID(ID_STATIC_BONUS)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_BONUS)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BONUSSCORE"));
		((UIStaticText)findByID(ID_STATIC_SCORE)).setFontSize(36f);
		((UIStaticText)findByID(ID_STATIC_SCORE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_SCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_YOURSCORE"));
		((UIStaticText)findByID(ID_STATIC_SCORE_VALUE)).setFontSize(45f);
		((UIStaticText)findByID(ID_STATIC_SCORE_VALUE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_SCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(""+nTotalScore));
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setFontSize(35f);
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_TOPSCORE"));
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setFontSize(44f);
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_HIGHSCORE_VALUE)).setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nBestScore));

		// The screen becomes modal and draws without its parent. SaveAll comes after the
		// best-score update, so a new record is included in what is saved.
		m_nModalScreen 		= 1;
		CGEngine.m_bGameActive 		= false;
		CGEngine.m_bPause 			= true;
		bDrawParent 		= false;
		ApplicationData.SaveAll();

		// No transition in; the screen fades out to black over 300 on closing.
		SetTransition(eTransitionType_None,eTransitionType_Black,300);
	}

	@Override
	public void onFocusBack()
	{
		super.onFocusBack();
		// Switches the application back to game mode whenever this screen regains focus.
		ApplicationData.setGameMode();
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	@Override
	public void drawBackground()
	{
		// Draws a full-screen overlay with the fixed colour value.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	//-----------------------------------------------------------------//
	@Override
	public void onBack()
	{
		// Exit path: queues a LoadingMenuScreen, starts the out animation and transition, and
		// clears both engine flags.
		SetNextScreen(new LoadingMenuScreen(true));
		readyForClose 	= true;
		StartAnimationOut();
		StartTransitionOut();
		CGEngine.m_bGameActive 	= false;
		CGEngine.m_bPause 		= false;
	}

	//-----------------------------------------------------------------//
	@Override
	public void onUpdate(int deltaTimeMillis)
	{
		super.onUpdate(deltaTimeMillis);
	}

	//------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int nID)
	{
		// Returns true only for the exit and retry buttons; any other ID is reported as unhandled.
		boolean processed = true;
		if(nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else if (nID == ID_BUTTON_RETRY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Retry sets main menu mode and detaches the parent before queueing a new
			// LoadingScreen, so no screen is resumed underneath.
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else
		{
			processed = false;
		}

		return processed;
	}
}
