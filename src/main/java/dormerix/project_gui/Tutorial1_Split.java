/*
 * Tutorial step that shows the split hint and enables the split button. It moves to
 * Tutorial1_Double when its own next button (ID 120) is released, so the HUD-driven steps are
 * followed here by steps the player advances manually.
 */
package dormerix.project_gui;

public class  Tutorial1_Split   extends TutorialScreenBase
{
	//-----------------------------STATIC----------------------------------
	private static final int ID_STATIC_TUTORIAL_TEXT 			= 40;
	private static final int ID_BUTTON_TUTORIAL_NEXT 			= 120;




	//----------------------------------------------------------------------------

	//-------------------------CONSTRUCTOR-------------------------------------------

	public Tutorial1_Split()
	{
		
		loadFromFile("/tutorial_split.lrs");
		UpdateTutorialLabel(ID_STATIC_TUTORIAL_TEXT, "TID_GAMEPLAY_TUTORIAL_SPLIT"); 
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
		// Only ID 120 advances the tutorial; other IDs, the split button included, return false.
		switch(id)
		{
		case ID_BUTTON_TUTORIAL_NEXT:
			GameplayTutorial.CurrentTutorial = new Tutorial1_Double();
			break;
		default :
			processed =  false;
		}
		return processed;
	}

	@Override
	public boolean DoEnableSplitButton()
	{
		return true;
	}
}
