/*
 * Tutorial step that shows the deal hint and, once the HUD deal button is released, replaces
 * GameplayTutorial.CurrentTutorial with Tutorial1_Hit.
 */
package dormerix.project_gui;

public class  Tutorial1_Deal  extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;



	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Deal()
	{
	    loadFromFile("/tutorial_deal.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_DEAL"); 
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int id) 
	{
		boolean processed = true;
		// Returns true only for the deal button; any other ID returns false, so this step does not
		// consume it.
		switch(id)
		{
		case HudScreen.ID_BUTTON_DEAL:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Hit();
			break;
		default :
			processed =  false;
		}
		return processed;
	}
}
