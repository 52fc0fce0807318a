/*
 * Tutorial step that shows the stand hint and enables the stand button. Releasing the HUD stay
 * button replaces GameplayTutorial.CurrentTutorial with Tutorial1_Split.
 */
package dormerix.project_gui;

public class Tutorial1_Stand extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;



	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Stand()
	{
	    loadFromFile("/tutorial_stand.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_STAND"); 
	}

	//-------------------------------------------------------------------------------------

	//-----------------------------METHODS-----------------------------------------------

	@Override
	public boolean DoEnableStandButton()
	{
		return true;
	}

	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchUpAction(int id)
	{
		boolean processed = true;
		// The stand action is detected through HudScreen.ID_BUTTON_STAY; any other ID returns
		// false, so this step does not consume it.
		switch(id)
		{
		case HudScreen.ID_BUTTON_STAY:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Split();
			break;
		default :
			processed =  false;
		}
		return processed;
	}
}
