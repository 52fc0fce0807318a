/*
 * Tutorial step that shows the hit hint and enables the hit button. Releasing the HUD hit button
 * replaces GameplayTutorial.CurrentTutorial with Tutorial1_Stand.
 */
package dormerix.project_gui;

public class Tutorial1_Hit extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;



	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Hit()
	{
	    loadFromFile("/tutorial_hit.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_HIT"); 
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	@Override
	public boolean DoEnableHitButton()
	{
		return true;
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int id) 
	{
		boolean processed = true;
		// Any ID other than HudScreen.ID_BUTTON_HIT returns false, so this step does not consume
		// it.
		switch(id)
		{
		case HudScreen.ID_BUTTON_HIT:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Stand();
			break;
		default :
			processed =  false;
		}
		return processed;
	}
}
