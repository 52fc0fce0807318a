/*
 * Overlay drawn over its parent that tells the player a table is locked and how much money unlocks
 * it. The constructor builds the message from CGUserCareer's unlock prices and plays an open
 * sound. The back button resumes the parent screen, creating a main menu as the parent if there is
 * none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class TableLockedScreen extends UIScreen
{
	//---------------------------MEMBERS-------------------------------------------
	private static final int ID_STATIC_INFO 	= 60;
	private static final int ID_BUTTON_BACK 	= 63;
	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------
	public TableLockedScreen(int unlockTableIDNext)
	{
		loadFromFile("/locked_view.lrs");
		((UIStaticText)findByID(ID_STATIC_INFO)).setFontSize(40f);
		((UIStaticText)findByID(ID_STATIC_INFO)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_INFO)).setAutoSize(true);
		// unlockTableIDNext indexes m_arrBoardUnlockMoney directly, so an index out of range
		// throws ArrayIndexOutOfBoundsException. The "%d" placeholder in the translated text is
		// replaced by the price joined with the currency symbol, e.g. 500 followed by the symbol.
		String infoText = ApplicationData.lp.replaceString(Options.languageID,"TID_TABLE_LOCKED_DESC","%d",CGUserCareer.m_arrBoardUnlockMoney[unlockTableIDNext] + CGUserCareer.currencySymbol);
		
		((UIStaticText)findByID(ID_STATIC_INFO)).setText(infoText);
		bDrawParent = true;
		CGSoundSystem.Play(CGSoundSystemEnums.eOpen, false);
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	//-----------------------------------------------------------------//
	@Override
	public boolean onTouchUpAction(int nID)
	{
		boolean processed = false;
		if(nID==ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			processed = true;
		}
		return processed;

	}

	//-----------------------------------------------------------------//
	@Override
	public void onBack()
	{
		// A missing parent is replaced by a new MainMenuScreen, so afterPause always has a screen
		// to resume. With a null next screen, closing falls back to that parent.
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
		}
		if (getParent() != null)
		{
			getParent().afterPause();
		}
		SetNextScreen(null);
		parentScreen.StartAnimationIdle();
		readyForClose 	= true;
	}
}
