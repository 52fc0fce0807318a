package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.Options;

/**
 * Base class for Tutorial Screens:
 * 
 * Sets text.
 * 
 * Enables / Disables control buttons
 * 
 * Enables and disables specific elements required for tutorial
 * 
 * 
 */
public class TutorialScreenBase extends UIScreen
{
	/**
	 * static text label updating
	 * 
	 * @param nLabelID
	 * 			static text label control ID
	 * @param sTutorialStrID
	 * 			resource ID for text
	 * 	 
	 */
	protected void UpdateTutorialLabel(int nLabelID, String sTutorialStrID)
	{
		// The text is looked up in the language currently set in Options on every call, so calling
		// this again after a language change refreshes the label.
		String sTutorialMsg = ApplicationData.lp.getTranslatedString(Options.languageID, sTutorialStrID);
		
		// The control with this ID must be a UIStaticText, or the cast throws ClassCastException;
		// a null result passes the cast but fails on the next call.
		UIStaticText tutorialLabel = (UIStaticText)findByID(nLabelID);
		
		// Every tutorial label gets font 1 at size 40 with auto-size, replacing whatever style the
		// layout defined.
		tutorialLabel.SetFontID(1);
		tutorialLabel.setFontSize(40.0f);
		tutorialLabel.setAutoSize(true);
		// centred
		tutorialLabel.setAlignment(3);
		tutorialLabel.setText(sTutorialMsg);		
	}
	
	/**
	 * Virtual function, should be overriden for every tutorial
	 * Decides if HIT button is active during tutorial
	 * 
	 * @return if HIT button is active during tutorial	 
	 */
	public boolean DoEnableHitButton(){ return false; }
	
	/**
	 * Virtual function, should be overriden for every tutorial	 
	 * Decides if STAND button is active during tutorial
	 * 
	 * @return if STAND button is active during tutorial	 
	 */
	public boolean DoEnableStandButton(){ return false; }

	/**
	 * Virtual function, should be overriden for every tutorial		 
	 * Decides if DOUBLE button is active during tutorial
	 * 
	 * @return if DOUBLE button is active during tutorial	 
	 */	
	public boolean DoEnableDoubleButton(){ return false; }

	/**
	 * Virtual function, should be overriden for every tutorial		 	 
	 * Decides if SPLIT button is active during tutorial
	 * 
	 * @return if SPLIT button is active during tutorial	 
	 */		
	public boolean DoEnableSplitButton(){ return false; }

	/**
	 * Virtual function, should be overriden for every tutorial		 	 
	 * Decides if SURRENDER button is active during tutorial
	 * 
	 * @return if SURRENDER button is active during tutorial	 
	 */	
	public boolean DoEnableSurrenderButton(){ return false; }
	
	/**
	 * Virtual function, should be overriden for every tutorial		 
	 * Decides if INSURANCE button is active during tutorial
	 * 
	 * @return if INSURANCE button is active during tutorial	 
	 */		
	public boolean DoEnableInsuranceButton(){ return false; }
	
	/**
	 * Decides if animations may run in this tutorial screen
	 *
	 * @return true by default
	 */			
	public boolean CanAnimate(){ return true; }
}
