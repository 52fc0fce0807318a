/*
 * Runs the first-play tutorial once and remembers that it has run. StartTutorial starts it only on
 * board 0 when not yet done, fixing the card order and marking it done at once; otherwise
 * CurrentTutorial becomes null. Load and Save read and write the flag as one boolean, logging IO
 * failures, and Reset lets it run again.
 */
package dormerix.project_gui;

import dormerix.core.Log;
import dormerix.project_gameplay.BlackjackBoard;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameplayTutorial {

	public static TutorialScreenBase CurrentTutorial = null;
	
	private static boolean HasCompletedTutorial = false;
	
	public static void StartTutorial() {
		if(!HasCompletedTutorial && BlackjackBoard.m_nBoardID == 0) {
			BlackjackBoard.ApplyExternalOrder(new int[] { 10,3,7,9,3,10 });
			CurrentTutorial = new Tutorial1_Bet();
			HasCompletedTutorial = true;
		} else {
			CurrentTutorial = null;
		}
	}
	
	public static void Load(DataInputStream in) {
		try {
			HasCompletedTutorial = in.readBoolean();
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
			e.printStackTrace();
		}
	}

	public static void Save(DataOutputStream out) {
		try {
			out.writeBoolean(HasCompletedTutorial);
		} catch (IOException e) {
			Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
			e.printStackTrace();
		}
	}

	public static void Reset() {
		HasCompletedTutorial = false;
	}
	
}
