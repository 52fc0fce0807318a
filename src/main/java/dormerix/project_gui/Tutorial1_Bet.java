/*
 * First step of the gameplay tutorial: it shows the bet hint and waits for a chip press. Each step
 * replaces GameplayTutorial.CurrentTutorial with the next step, and this one is followed by
 * Tutorial1_Deal.
 */
package dormerix.project_gui;

public class Tutorial1_Bet extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;



	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Bet()
	{
		loadFromFile("/tutorial_bet.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_BET"); 
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int id)
	{
		boolean processed = true;
		// Only the chip button one ID past HudScreen.ID_BUTTON_CHIP advances the tutorial. Other
		// IDs return false, leaving them unhandled by this step.
		switch(id)
		{
		case HudScreen.ID_BUTTON_CHIP + 1:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Deal();
			break;
		default :
			processed =  false;
		}
		return processed;
	}
}
