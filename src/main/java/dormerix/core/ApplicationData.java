/*
 * Holds the app-wide static state and drives the app's lifecycle and frame loop. startApp creates
 * the canvas once and calls loadApp. loadApp reads the saved career, achievements and options,
 * picks a language from the device locale, loads fonts before the text pack, then shows the first
 * screen. Step runs once per frame. It measures the frame time, updates and draws the game and the
 * current UI screen unless paused or interrupted, dispatches queued key and touch commands,
 * handles back presses and screen switching, and every 100 ticks rechecks music. pauseApp and
 * resumeApp set the incomingCall and pauseApp flags that Step reads.
 */
package dormerix.core;

import android.app.Activity;
import android.media.AudioManager;

import dormerix.core_gui.UIScreen;
import dormerix.font.CGFont;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.Logo0Screen;
import dormerix.project_gui.MenuBarScreen;
import dormerix.project_gui.TutorialScreenBase;
import dormerix.system.Options;
import dormerix.system.Platform;

import java.util.Locale;
import java.util.Random;

public class ApplicationData
{
	public static Activity m_AppActivity=null;
	public static AudioManager audioManager=null;

	/**
	 * True until the first startApp, so the canvas is built only once even if startApp runs again.
	 */
	private static boolean firstTimeInit = true;
    /**
     * While true, Step skips all updating and drawing and only resets previousTime.
     */
    private static boolean incomingCall = false;
    /**
     * While true, Step still updates and paints the current screen but does not run game logic.
     */
    private static boolean pauseApp = false;
	
    private static Random rnd = new Random();
    
	/**
	 * Makes the first Step use a delta of zero instead of measuring from an unset previousTime.
	 */
	public static boolean modeFirstFrame = true;
    public static String Midlet_Version = "v1.0";

	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;
	
    public static LanguagePack lp     =  null;
    public static Game         game   =  null;
    public static AppCanvas  gameCanvas = null;
    
    public static boolean isInGameMode()
	{
		return generalGameMode==GAME_MODE_IN_GAME;
	}
	public static void setGameMode()
	{
		generalGameMode = GAME_MODE_IN_GAME;
	}
    public static boolean isMainMenuMode()
	{
		return generalGameMode==GAME_MODE_MAIN_MENU;
	}
	public static void setMainMenuMode()
	{
		generalGameMode = GAME_MODE_MAIN_MENU;
	}
	
    public static int screenWidth;
    public static int screenHeight;
    public static final int UPDATE_TIME = 5;
    /**
     * Starts in main-menu mode; it is compared only against the two mode constants below.
     */
    protected static int generalGameMode = 3;

    public static final int GAME_MODE_MAIN_MENU=3;
    public static final int GAME_MODE_IN_GAME=4;
    
    
    /**
     * Zero selects the default font; any other ID, including negatives, selects the HUD font.
     */
    public static CGFont getFontByID(int nFontID)
	{
		if(nFontID == 0)
            return defaultFont;
        else
            return hudFont;
	}
    
    public static boolean m_bDestroyApp = false;
    static int m_nAppTickNr=0;

    public static long m_deltaTime;
    
    public static Game getGame()
    {
        return game;
    }
    
	public static void startGameTimer()
    {
    }
    
    /**
     * Maps the English display name of the default locale to Options.languageID; for example
     * German gives 1 and French gives 4. Portuguese gives 5, or 6 when the locale string is
     * exactly pt_BR. Any unlisted language falls back to 0, so every branch marks a language as
     * selected.
     */
    public static void selectLanguage()
	{
        String currentLanguage	=	Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
		String currentRegion	=	Locale.getDefault().toString();
	
        if(currentLanguage.equals("English"))
        {
		    Options.languageID		=	0;
		    Options.isLanguageSelected	=	true;   
	    }    
	    else if(currentLanguage.equals("German"))
	    {
		    Options.languageID		=	1;
		    Options.isLanguageSelected	=	true;  
	    }	
	    else if(currentLanguage.equals("French"))
	    {
		    Options.languageID		=	4;
		    Options.isLanguageSelected	=	true;  
	    }
	    else if(currentLanguage.equals("Italian"))
	    {
		    Options.languageID		=	3;
		    Options.isLanguageSelected	=	true;  
	    }
	    else if(currentLanguage.equals("Spanish"))
	    {
		    Options.languageID		=	2;
		    Options.isLanguageSelected	=	true;  
	    }
	    else if(currentLanguage.equals("Portuguese"))
	    {
		    Options.languageID		=	5;
		    Options.isLanguageSelected	=	true;

		    if(currentRegion.equals("pt_BR"))
		    {
			    Options.languageID		=	6;
			    Options.isLanguageSelected	=	true;
		    }
	    }
	    else if(currentLanguage.equals("Russian"))
	    {
		    Options.languageID		=	7;
		    Options.isLanguageSelected	=	true;
	    }
	    else
	    {
		    Options.languageID		=	0;
		    Options.isLanguageSelected	=	true;
	    }
	}
    
    
    /**
     * Needs gameCanvas and audioManager set beforehand; startApp creates the canvas before calling
     * this.
     */
    public static void loadApp()
    {
    	readFromStore();
    	Options.readConfigurationFromStore();
    	
    	// If another app is already playing music, the game starts with music and sound volume at
    	// zero.
    	if(audioManager.isMusicActive())
        {
            Options.MusicVolume = 0.0f;
            Options.SoundVolume = 0.0f;
        }

        screenWidth  = gameCanvas.getWidth();
        screenHeight = gameCanvas.getHeight();

        generalGameMode = GAME_MODE_MAIN_MENU;
        CGSoundSystemEnums.initialize();
        // The locale choice overwrites any languageID just read from the stored configuration.
        selectLanguage();
        // Fonts must load before the language pack, because decoding translations looks up
        // characters in defaultFont.
        initFontAndLanguage();
        
		UIScreen.SetCurrentScreen(new Logo0Screen());
    }

    public static void loadFonts()
	{
		defaultFont = new CGFont();
		defaultFont.Load(Platform.mainFolder + "/font.txt");

	    hudFont = new CGFont();
	    hudFont.Load(Platform.mainFolder + "/font_1.txt");
		
	}

    public static void loadLanguages()
    {
        // Replaces the unset value -1 with 0 before it is used as a language index.
        if(Options.languageID == -1)
        {
            Options.languageID = 0;
        }
        lp = LanguagePack.create("/gameTexts.EEE", Options.languageID);
        
    }
    
    public static void initFontAndLanguage()
    {
    	loadFonts();
    	loadLanguages();
    }

    public static void initGame()
    {
        game = new MyGame();
        game.init();
    }

    public static void backPressed()
    {
    	// Only sets a flag; Step calls onBack on the current screen after processing input and
    	// then clears the flag.
    	if(UIScreen.GetCurrentScreen() != null)
    		UIScreen.m_bOnBackFlag = true;
    }

    public static void readFromStore()
    {
    	CGUserCareer.Load();
    	CGAchievements.Load();
    }
    
    public static void writeToStore()
    {
    	CGUserCareer.Save();
    	CGAchievements.Save();
    }

    public static void SaveAll()
    {
    	Options.writeConfigurationToStore();
    	writeToStore();
    	CGUserCareer.Save();
    	CGAchievements.Save();
    }
    //*********************************************************
    //************************* MIDlet ************************
    //*********************************************************

    public static void startApp()
    {
        if(firstTimeInit)
        {
        	gameCanvas = new AppCanvas();
            firstTimeInit = false;
        }
 
        incomingCall = false;
        pauseApp = false;
        

        startGameTimer();
        loadApp();
    }

    public static void pauseApp()
    {
        incomingCall = true;
        pauseApp = true;

        // Sound is stopped and all progress saved before the app goes to the background.
        CGSoundSystem.StopAll();
        CGSoundSystem.StopMusic();

        Options.writeConfigurationToStore();
        writeToStore();
    	CGUserCareer.Save();
    	CGAchievements.Save();

        // A running, unpaused game is sent the current screen's back action.
        if(isInGameMode() && !CGEngine.m_bPause)
        {
            //	Game is running and not yet paused: let the current screen handle back
            UIScreen.GetCurrentScreen().onBack();
        }
    }

    public static void resumeApp(boolean hasFocus)
    {
        incomingCall = false;

        // Acts only after a pauseApp; a focus change without a pause leaves sound untouched.
        if(pauseApp)
        {
        	pauseApp = false;
        	
            CGSoundSystemEnums.initialize();
            // If another app's music is playing, the game stays muted; otherwise both volumes are
            // set to 0.5.
            if(audioManager.isMusicActive())
            {
                Options.MusicVolume = 0.0f;
                Options.SoundVolume = 0.0f;
                CheckMusic();
                UIScreen.GetCurrentScreen().afterPause();
            }
            else
            {
                // When music volume was zero, musicID is set to -1 before the volumes are
                // restored.
                if(Options.MusicVolume == 0.0f)
                {
                	CGSoundSystem.musicID = -1;
                }
                Options.MusicVolume = 0.5f;
                Options.SoundVolume = 0.5f;
                CheckMusic();
                UIScreen.GetCurrentScreen().afterPause();
            }
        }
    }

    public static boolean getPauseApp()
    {
        return pauseApp;
    }

    public static void destroyApp(boolean unconditional)
    {
    	Options.writeConfigurationToStore();
    	writeToStore();
    	CGUserCareer.Save();
    	CGAchievements.Save();
    	
    	CGSoundSystem.StopAll();

        if(game != null)
        {
            game.destroy();
        }
        m_AppActivity.finish();
    }

    public static void MinimizeApp()
    {
    	m_AppActivity.finish();
    }
    
    public static void quitApp()
	{
    	m_bDestroyApp = true;
        destroyApp(true);
	}
    
	public static long m_nStats_PrevTime = 0;		
	public static int  m_nStats_CurrFrame = 0;
	public static int  m_nStats_FPS = 0;

	public static long previousTime;
	
	
	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}
	public static void PlayMusicInGame()
	{
		CGSoundSystem.PlayMusicInGame();
	}
	public static void StopMusic()
	{
		CGSoundSystem.StopMusic();
	}
	public static void CheckMusic()
	{
		// Music starts only when the window has focus, no call or pause is active, music is
		// enabled in options and nothing is already playing. Main-menu mode picks the menu track;
		// any other mode picks the in-game track.
		if(m_AppActivity.hasWindowFocus() && 
				!incomingCall &&
				!pauseApp &&
				(Options.MusicOnOff) && !CGSoundSystem.IsMusicPlayed())
		{
			if(isMainMenuMode())
				CGSoundSystem.PlayMusicMenu();
			else
				CGSoundSystem.PlayMusicInGame();
		}    
	}
	
	public static void processKeyCommands()
	{
		KeyCommand cmd;
		boolean bServed;
		
		// Each queued command goes to the current screen first. The game gets it only if the
		// screen did not serve it and no modal screen is open (modal level 0). The command is then
		// removed, and the loop ends when the queue returns null.
		while(true)
		{
			cmd = MsgManager.getKeyCommand(false);
			bServed = false;
			if (cmd == null)
				break;

			if(UIScreen.GetCurrentScreen()!=null)
				bServed = UIScreen.GetCurrentScreen().keyEvent(cmd);

			if(!bServed && (UIScreen.GetCurrentScreen()==null || UIScreen.GetCurrentScreen().GetModalScreen()==0) && game!=null)
			{
				game.processKeyCommand(cmd);
			}
	
			MsgManager.removeKeyCommand();
	
		}
		
		MsgManager.clearKeyCommands();
	}
	public static void processTouchCommands()
	{
		TouchCommand cmd;
		boolean bServed;
		
		while(true)
		{
			cmd = MsgManager.getTouchCommand(false);
			bServed = false;
			if (cmd == null)
				break;

			// The menu bar and the tutorial see every command. When a current screen exists, its
			// result replaces the menu bar's, and the tutorial's result is not used.
			if(MenuBarScreen.bar!=null)
				bServed = MenuBarScreen.bar.keyTouchEvent(cmd);
			
			TutorialScreenBase tutorial = GameplayTutorial.CurrentTutorial;
			if(tutorial!=null)
				tutorial.keyTouchEvent(cmd);
			
			if(UIScreen.GetCurrentScreen()!=null)
				bServed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);

			// Unlike keys, touches reach the game only in in-game mode.
			if(!bServed && generalGameMode == GAME_MODE_IN_GAME && (UIScreen.GetCurrentScreen() == null || UIScreen.GetCurrentScreen().GetModalScreen() == 0) && game != null)
			{
				game.processTouchCommand(cmd);
			}
	
			MsgManager.removeTouchCommand();
	
		}
		
		MsgManager.clearTouchCommands();
	}
	
	public static void Step()
	{
		long currTime;
		long deltaTime;
		
		//	FPS STATISTICS
		m_nStats_CurrFrame++;
		// Counts frames until at least 1000 ms have passed, then stores the count as FPS; for
		// example, 58 frames in 1004 ms gives m_nStats_FPS of 58.
		if (System.currentTimeMillis() - m_nStats_PrevTime >= 1000)
		{
			m_nStats_FPS = m_nStats_CurrFrame;
			m_nStats_PrevTime = System.currentTimeMillis();
			m_nStats_CurrFrame = 0;
		}
		
		//	COMPUTE FRAME TIME
		if (modeFirstFrame)
		{
			modeFirstFrame = false;
			currTime = System.currentTimeMillis();
			previousTime = currTime;
			deltaTime = 0;
		}
		else if(Platform.STEP_DELTA_TIME_IN_MS==0)
		{
			// With real timing the delta is capped at 50 ms, so a 120 ms stall advances the game
			// by only 50 ms.
			currTime = System.currentTimeMillis();
		
			deltaTime = currTime - previousTime;
			
			if (deltaTime > 50)
				deltaTime = 50;
		}
		else
		{
			// In fixed-step mode time advances by the constant regardless of the clock, so
			// previousTime becomes a synthetic time.
			deltaTime = Platform.STEP_DELTA_TIME_IN_MS;
			currTime = previousTime + deltaTime;
		}
		
		previousTime = currTime;
		
		if( !incomingCall )
		{
			// Published so other code can read the frame time without being passed it.
			m_deltaTime = deltaTime;
			
	        MenuBarScreen.active = false;
	
			//	update game
			if( !pauseApp )
			{
	            // Game logic runs only while the screen's modal level is below 2, and gameplay is
	            // drawn only in in-game mode. The UI screen is then painted on top in the 2D view.
	            if((UIScreen.GetCurrentScreen()==null || UIScreen.GetCurrentScreen().GetModalScreen()<2) && game != null)
	            {
					game.updateLogic(deltaTime);
					
					if(isInGameMode())
					{
		                game.drawGamePlay();
					}
	            }
				
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
				
				if(UIScreen.GetCurrentScreen()!=null)
				{
					UIScreen.GetCurrentScreen().onUpdate((int)deltaTime);
				 	UIScreen.GetCurrentScreen().paint();
				}
				
				Graphic2D.FlushGraphics();
			}
			else //pause
			{
				// Resetting previousTime keeps the length of the pause out of the next delta.
				previousTime = System.currentTimeMillis();
				
				Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
				
				if (UIScreen.GetCurrentScreen() != null)
				{
					UIScreen.GetCurrentScreen().onUpdate((int)deltaTime);
				 	UIScreen.GetCurrentScreen().paint();
				}
				
				Graphic2D.FlushGraphics();
			}
		}
		else
		{
			// Same reset during a call, so the first frame after it gets a small delta.
			previousTime = System.currentTimeMillis();
		}
		
		processKeyCommands();
		processTouchCommands();
		
		// Back handling runs after both input queues, so a back press is acted on at most once per
		// frame.
		if(UIScreen.m_bOnBackFlag)
		{
			if(null != UIScreen.GetCurrentScreen())
				UIScreen.GetCurrentScreen().onBack();
			UIScreen.m_bOnBackFlag = false;
		}
		
		// A closing screen is destroyed and replaced by the queued next screen if there is one.
		// Otherwise its parent becomes current and gets onFocusBack; a null parent leaves no
		// current screen.
		if(null != UIScreen.GetCurrentScreen() && UIScreen.GetCurrentScreen().isReadyForClose())
		{
			UIScreen.GetCurrentScreen().onDestroy();

			if(UIScreen.GetNextScreen() != null)
			{
				UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
				UIScreen.SetNextScreen(null);
			}
			else
			{
				UIScreen scr = UIScreen.GetCurrentScreen().getParent();
				UIScreen.SetCurrentScreen(scr);
				if (UIScreen.GetCurrentScreen() != null)
					UIScreen.GetCurrentScreen().onFocusBack();
			}
		}
		
		AchievementPopup.Step();
		
		CGDynamicObj.StepCurrentDynamics((int)deltaTime, 1);
		
		m_nAppTickNr++;
		
		// Music state is rechecked every 100 ticks, and only while the window has focus.
		if( m_nAppTickNr%100 == 0 && m_AppActivity.hasWindowFocus() )
		{
			CheckMusic();
		}
	}
	
	public static long getAppTime()
    {
		return System.currentTimeMillis();
    }
}
