/*
 * Tutorial step that shows the insurance hint and enables the insurance button through
 * DoEnableInsuranceButton. It advances to Tutorial1_Surrender only when its own next button (ID
 * 120) is released.
 */
package dormerix.project_gui;

public class Tutorial1_Insurance extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;
	private static final int ID_BUTTON_TUTORIAL_NEXT 			= 120;




	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Insurance()
	{
	    loadFromFile("/tutorial_insurance.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_INSURANCE"); 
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
		// The insurance button does not advance this step; only ID_BUTTON_TUTORIAL_NEXT does, and
		// every other ID returns false.
		switch(id)
		{
		case ID_BUTTON_TUTORIAL_NEXT:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Surrender();
			break;
		default :
			processed =  false;
		}
		return processed;
	}

	@Override
	public boolean DoEnableInsuranceButton()
	{
		return true;
	}
}
