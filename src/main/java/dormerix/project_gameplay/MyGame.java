/*
 * Plugs the blackjack engine into the Game lifecycle. init sets up rendering helpers, the random
 * source and CGEngine. Loading is a step machine: each stepLoading call does one step, from
 * opening the file to the world map and two engine load passes. endLoading switches to the HUD.
 * Frame updates go to CGEngine, and touches go to BlackjackBoard while the game is active.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGDynamicObj3D;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;

public class MyGame extends Game
{
	/**
	 * Uses the default locale's currency format; in a US locale 12.5 becomes "$12.50".
	 */
	public static String FormatCurrency(float value)
	{
		NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
		return currencyFormatter.format(value);
	}

	protected DataInputStream m_dis = null;
	/**
	 * Next loading step, 0 to 4, kept between stepLoading calls.
	 */
	public int m_nLoadingStepNr = 0;

	@Override
	public int init()
	{
		Plane2D.Init();
		Plane2DCenter.Init();
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(30.0f);
		AchievementPopup.Init();

		RandSync.Init();
		// The cast binds before the remainder, so the seed lies between -999 and 999.
		RandSync.SetStartValue((int) System.currentTimeMillis() % 1000);

		return CGEngine.Init();
	}

	@Override
	public void destroy()
	{
		CGDynamicObj3D.Uninitialize();
		CGEngine.Destroy();
	}

	@Override
	public int startLoading(String fileName)
	{
		// Closes any stream left from an earlier load and rewinds to step 0.
		if (m_dis != null)
			try { m_dis.close(); } catch (IOException e) {}
		m_dis = null;
		m_nLoadingStepNr = 0;
		return 1;
	}

	@Override
	public int stepLoading(String fileName)
	{
		// Returns 1 when a step ran, or when the steps are past 3 and there is nothing left to do,
		// and 0 on failure.
		int result = 0;
		try
		{
			// step 0: open the file, locally or by URL
			if (m_nLoadingStepNr == 0)
			{
				InputStream is = FileManager.OpenFile(fileName);

				if (is == null)
					is = FileManager.OpenURLFile(fileName);

				// With no file and no URL, the step still moves to 1 and returns 0; step 1 then
				// skips the world map, and steps 2 and 3 receive a null stream.
				if (is == null)
				{
					m_nLoadingStepNr = 1;
					return result;
				}

				m_dis = new DataInputStream(is);
				m_nLoadingStepNr = 1;
			}
			else if (m_nLoadingStepNr == 1)
			{
				if (m_dis != null)
				{
					CGEngine.m_WorldMap = new WorldMap();
					CGEngine.m_WorldMap.Load(m_dis);
				}
				m_nLoadingStepNr = 2;
			}
			else if (m_nLoadingStepNr == 2)
			{
				CGEngine.Load1(m_dis);
				m_nLoadingStepNr = 3;
			}
			else if (m_nLoadingStepNr == 3)
			{
				CGEngine.Load2(m_dis);
				if (m_dis != null)
					m_dis.close();
				m_nLoadingStepNr = 4;
			}

			result = 1;
		}
		catch (Exception e)
		{
			// The step number is unchanged here, so the next call repeats the step that failed.
			Log.DEBUG_LOG(16, "Engine " + fileName + " loading error!!!");
		}

		return result;
	}

	@Override
	public int endLoading(String fileName)
	{
		// set next UI screen to the HUD:
		UIScreen.SetNextScreen(new HudScreen());
		// set current game mode:
		ApplicationData.setGameMode();

		return 1;
	}

	@Override
	public void updateLogic(long deltaTimeInMs)
	{
		CGEngine.Update((int) deltaTimeInMs);
	}

	@Override
	public void drawGamePlay()
	{
	}

	protected int m_nLastTouchX = -1;
	protected int m_nLastTouchY = -1;
	/**
	 * Last touch-down position and time; -1 means no touch is held. A press sets them, a release
	 * clears them, and other values leave them alone.
	 */
	protected long m_nLastTouchT = -1;

	@Override
	public void processTouchCommand(TouchCommand cmd)
	{
		if (CGEngine.m_bGameActive)
		{
			try
			{
				if (cmd.onPressed == 1)
				{
					m_nLastTouchX = cmd.areaX;
					m_nLastTouchY = cmd.areaY;
					m_nLastTouchT = ApplicationData.getAppTime();
				}
				else if (cmd.onPressed == 0)
				{
					m_nLastTouchX = -1;
					m_nLastTouchY = -1;
					m_nLastTouchT = -1;
				}

				// Every touch goes to the board, whatever its press state.
				BlackjackBoard.onTouchAction(cmd);
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void processKeyCommand(KeyCommand cmd)
	{
	}
}
