/*
 * Last tutorial step: it shows the surrender hint and enables the surrender button. Releasing its
 * next button sets GameplayTutorial.CurrentTutorial to null, which ends the chain that began with
 * Tutorial1_Bet.
 */
package dormerix.project_gui;

public class Tutorial1_Surrender extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;
	private static final int ID_BUTTON_TUTORIAL_NEXT 			= 120;




	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Surrender()
	{
		loadFromFile("/tutorial_surrender.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_SURRENDER");
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	@Override
	public boolean CanAnimate()
	{
		// Returning false turns off animation for this step.
		return false;
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int id) 
	{

		boolean processed = true;
		switch(id)
		{
		case ID_BUTTON_TUTORIAL_NEXT:
			// Setting null instead of a new step ends the tutorial; code reading CurrentTutorial
			// has to handle null.
			GameplayTutorial.CurrentTutorial = null;
			break;

		default :
			processed =  false;
		}
		return processed;
	}

	@Override
	public boolean DoEnableSurrenderButton()
	{
		return true;
	}
}
