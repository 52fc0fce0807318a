/*
 * Holds the game's global state in static fields and drives the blackjack table through its
 * lifecycle. Load1 fits an 800x480 layout to the screen and copies the letterbox offsets to
 * CGEngineRenderer. Load2 then sets up the board and world map, resets the level and marks the
 * game active. Each frame, Update advances time and the board and counts down the delay that
 * follows EventWin or EventLost, and a win then opens the score screen.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.SurvivalScoreScreen;

import java.io.DataInputStream;

public class CGEngine { 
	public static final int eLevelsPerWorld = 15;
	public static final int ePieceSize = 512;
	public static float m_fCameraX;
	public static float m_fCameraY;
	public static int m_nCurrentLevel = 0;
	public static int m_nCurrentGalaxy = 0;
	
	public static WorldMap m_WorldMap = null;
	
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;
	public static float m_fEngineScale = 1.0f;
	
	public static boolean m_bPause = false;
	
	
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;
	protected static int m_nUpdateTick = 0;
	
	public static boolean m_bGameActive = false;
	public static boolean m_bGameOver = false;
	public static int m_nGameOverDelay = 0;
	public static int m_nGameResult = 0;
	/**
	 * Wraps after level eLevelsPerWorld: at level 15 the galaxy advances and the level restarts at
	 * 1, while any lower level just increments, e.g. 14 becomes 15.
	 */
	public static void IncCurrentLevel(){
		if (m_nCurrentLevel < eLevelsPerWorld){
			++m_nCurrentLevel;
		}
		else {
			m_nCurrentGalaxy++;
			m_nCurrentLevel = 1;
		}
	}
	
	public static void Load1(DataInputStream is) {				
		int sizeX = 800, sizeY = 480;
		
		// fit the 800x480 layout into the screen, keeping the aspect ratio
		float fScaleX = (float)ApplicationData.screenWidth / sizeX;
		float fScaleY = (float)ApplicationData.screenHeight / sizeY;
		
		// The smaller factor is kept so the whole layout fits; e.g. a 1280x720 screen gives 1.6
		// and 1.5, so the scale is 1.5, offset X is (1280-1200)/2 = 40 and offset Y is 0.
		if(fScaleX < fScaleY) m_fEngineScale = fScaleX;
		else m_fEngineScale = fScaleY;
		
		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale*sizeX) / 2.0f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale*sizeY) / 2.0f;
		
		CGEngineRenderer.m_fScreenOffsetX = m_fScreenOffsetX;
		CGEngineRenderer.m_fScreenOffsetY = m_fScreenOffsetY;
		
		Destroy();
	}
	
	public static void Load2(DataInputStream is) {
		CGEngineRenderer.Init();
		BlackjackBoard.Initialize();
		// m_WorldMap starts null and is dereferenced here, so it must be assigned before Load2
		// runs.
		m_WorldMap.GeneratePieces(CGEngine.ePieceSize);
		m_nTime = 0;
		m_bGameActive = true;
		RestartLevel();
		ApplicationData.setGameMode();
	 	  
		ApplicationData.CheckMusic();
	}
	
	public static void RestartLevel(){
		
		m_bPause = false;
 
		m_nUpdateTick = 0;

		ApplicationData.setGameMode();
		CGLevelStats.Reset();
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
		BlackjackBoard.Reset();
		CGDynamicObj.ClearCurrentDynamics();
	}
	
	
	public static int Init() {
		 
		return 1;
	}
	
	public static void Destroy() {
	 
	}
	
	public static void Update(int nDeltaTimeInMs) { 
		if (m_bGameActive && !m_bPause) {
			m_nUpdateDeltaTime = nDeltaTimeInMs;
			m_nTime += m_nUpdateDeltaTime;
			UpdateInternal(nDeltaTimeInMs);
		}
	}
	
	public static void UpdateInternal(int nDeltaTimeInMs) {
		++m_nUpdateTick;
		m_fCameraX = 0.0f;
		m_fCameraY = 0.0f;
		
		BlackjackBoard.UpdateAll(nDeltaTimeInMs);
		
		if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0) {
			m_nGameOverDelay -= nDeltaTimeInMs;
			if (m_nGameOverDelay <= 0) {
				m_nGameOverDelay = 0;
				// A loss sets a negative result, so when its delay runs out the game stays over on
				// the current screen; only a positive result opens the score screen.
				if (m_nGameResult > 0) {	
					UIScreen.SetCurrentScreen(null);
					UIScreen.SetNextScreen(null);
					UIScreen.SetCurrentScreen(new SurvivalScoreScreen());
				}
				
			}
		}
	}
	
	public static void RenderBackground() {
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}
	
	public static void Render2D() { 
		BlackjackBoard.RenderAll();
		// Uses the delta of the last active update, which Update leaves unchanged while the game
		// is paused or inactive.
		CGDynamicObj.StepCurrentDynamics(CGEngine.m_nUpdateDeltaTime,0);
		
	}
	
 
	public static void EventWin(){
		// Only the first win or loss counts; later events are ignored until RestartLevel clears
		// m_bGameOver.
		if (!m_bGameOver){
			m_bGameOver = true;
			m_nGameOverDelay = 1000;
			m_nGameResult = 1;
		}
	}
	
	public static void EventLost(boolean bPlaySound){
		if (!m_bGameOver){
			m_bGameOver = true;
			m_nGameOverDelay = 500;
			m_nGameResult = -1;
		}
	}
	
}
