/*
 * Runs the in-game blackjack HUD: it builds its controls from a layout file, turns chip-button
 * presses into bets and action-button presses into player moves, and each frame redraws button
 * states from the shared static fields of BlackjackBoard, BlackjackPlayer and CGUserCareer.
 * UpdateChip sets the static startValue that maps the six chip buttons to chip values, and AddChip
 * and AddBetMoney read it, so UpdateChip has to run after money or bet changes and before chips
 * are added. onUpdate also slides the Deal button, pulses the chips while the bet is under the
 * table minimum, and fades a win or loss ribbon. That ribbon starts when SetWinMoney adds up a
 * result and ShowWin then starts its timer.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.project_gameplay.BlackjackBoard;
import dormerix.project_gameplay.BlackjackChip;
import dormerix.project_gameplay.BlackjackPlayer;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.GameSettings;
import dormerix.system.Options;

public class HudScreen extends UIScreen
{
	/**
	 * Caps how many pulse cycles play the info sound while the bet is under the minimum. The chips
	 * keep pulsing after that; the count resets only once the bet reaches the minimum.
	 */
	private static final int ChipNotifyCount = 5;
	
	public static final int ID_BUTTON_HINT        = 101;
	private static final int ID_STATIC_DEAL        = 4;
	public static final int ID_BUTTON_DEAL        = 3;
	public static final int ID_BUTTON_STAY        = 301;
	
	public static final int ID_BUTTON_DOUBLE      = 302;
	public static final int ID_BUTTON_SPLIT       = 303;
	private static final int ID_BUTTON_BET_CLEAR   = 402;
	public static final int ID_BUTTON_HIT         = 300;
	
	public static final int ID_BUTTON_INSURANCE   = 304;
	public static final int ID_BUTTON_SURRENDER   = 305;
	private static final int ID_BUTTON_HIT_ON_BOARD = 802;
	
	private static final int ID_BUTTON_LAST_BET     = 800;
	private static final int ID_STATIC_LAST_BET     = 810;

	
	private static final int ID_IMAGE_WIN_CHIP    = 700;
	private static final int ID_STATIC_WIN_CHIP_2 = 701;
	private static final int ID_IMAGE_FAIL_CHIP   = 650;
	private static final int ID_IMAGE_ANIM_BULBS_CHIP = 703;
	private static final int ID_STATIC_BET_VALUE  = 401;
	private static final int ID_STATIC_BOARD_MIN  = 501;
	private static final int ID_STATIC_BOARD_MIN_V = 502;
	private static final int ID_STATIC_BOARD_MAX  = 503;
	private static final int ID_STATIC_BOARD_MAX_V = 504;
				

	/**
	 * Chip buttons use IDs ID_BUTTON_CHIP + i for i from 0 to chipNum - 1, so 200 to 205.
	 */
	public static final int ID_BUTTON_CHIP = 200;
	
	/**
	 * The literal 5 in AddBetMoney's loop and in UpdateChip's startValue formula is chipNum - 1.
	 */
	private static final int chipNum = 6;
	/**
	 * Target top coordinate of the Deal button, indexed by m_nDealState. In state 0 the button
	 * slides to 500 and is hidden on arrival; in state 1 it slides to 223.
	 */
	private int[] m_arrDealPos = {500, 223};
	private int m_nDealState = 0;

	/**
	 * Chip value index shown on chip button 0; button i shows value startValue + i.
	 */
	public  static int startValue = 0;	
	private int m_nLastMoney = -1;
	/**
	 * Pulse state: m_nChipSizeTime counts milliseconds spent under the minimum bet, and
	 * m_nChipCount counts the grow phases of the current pulse cycle.
	 */
	private int m_nChipCount;
	private int m_nChipSizeTime;

	/**
	 * Ribbon state is static so SetWinMoney and ShowWin can be called without the screen instance;
	 * onUpdate counts m_nWinDelay and m_nWinTime down in milliseconds.
	 */
	private static int m_nWinMoney = 0;
	private static int m_nWinTime  = 0;
	private static int m_nWinDelay = 0;
	
	/**
	 * Milliseconds since construction or the last Deal press; the action buttons stay off until it
	 * passes 1500.
	 */
	private int m_TimeAccumulator = 0;
	private int m_ChipNotifyCount;
	
	private UIImage ribbonWinFail_Bulbs;
	private UIImage ribbonWinFail_WinChip;
	private UIImage ribbonWinFail_FailChip;
	private UIStaticText ribbonWinFail_Text;
	
	private UIStaticText staticLastBet;

	private UIButton[] chips;
	
	private UIButton  buttonLastBet;
	private UIButton  buttonHit;
	private UIButton  buttonStay;
	private UIButton  buttonDouble;
	private UIButton  buttonSplit;
	private UIButton  buttonDeal;
	private UIStaticText staticDeal;
	private UIButton  buttonClear;

	private UIButton  buttonSurrender;
	private UIButton  buttonInsurance;
	private UIButton  buttonHitOnBoard;
	
	/**
	 * m_fChipSize eases toward m_fDestChipSize, both between 0 and 1; the chip scale is 1 + 0.2 *
	 * size, so 1 means 120 percent.
	 */
	private float m_fChipSize, m_fDestChipSize;	
	
	UIStaticText scoreText;
	UIStaticText  timeText;
	
	public HudScreen()
	{
		super();
		// Each findByID cast below expects the layout to hold a control of that type with that ID.
		loadFromFile("/hud_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		
		m_nModalScreen = 0;		
			
		UIStaticText staticLabel = (UIStaticText)findByID(ID_STATIC_BET_VALUE);
		staticLabel.SetFontID(1);		
		staticLabel.setFontSize(30f);
		staticLabel.setAutoSize(true);
		staticLabel.setAlignment(3);
		staticLabel.setText(ApplicationData.defaultFont.encodeDynamicString("0" + CGUserCareer.currencySymbol));

		ribbonWinFail_Bulbs   = (UIImage)findByID(ID_IMAGE_ANIM_BULBS_CHIP);
		ribbonWinFail_WinChip = (UIImage)findByID(ID_IMAGE_WIN_CHIP);		
		ribbonWinFail_FailChip = (UIImage)findByID(ID_IMAGE_FAIL_CHIP);
		ribbonWinFail_Text   = (UIStaticText)findByID(ID_STATIC_WIN_CHIP_2);
		
		ribbonWinFail_Text.setFontSize(60f);
		ribbonWinFail_Text.setAutoSize(true);
		ribbonWinFail_Text.setAlignment(3);
		ribbonWinFail_WinChip.SetAlpha(0f);
		ribbonWinFail_FailChip.SetAlpha(0f);
		ribbonWinFail_Bulbs.SetAlpha(0f);
		
		staticLabel = (UIStaticText)findByID(ID_STATIC_BOARD_MIN);
		staticLabel.setFontSize(30f);
		staticLabel.setAutoSize(true);
		staticLabel.setAlignment(3);
		staticLabel.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MIN"));
		staticLabel = (UIStaticText)findByID(ID_STATIC_BOARD_MAX);
		staticLabel.setFontSize(30f);
		staticLabel.setAutoSize(true);		
		staticLabel.setAlignment(3);
		staticLabel.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MAX"));
		staticLabel = (UIStaticText)findByID(ID_STATIC_BOARD_MIN_V);
		staticLabel.setFontSize(30f);
		staticLabel.setAutoSize(true);
		staticLabel.setAlignment(3);
		// The min and max values are read once from the current board ID and are not refreshed
		// later.
		staticLabel.setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_sBoardMin[BlackjackBoard.m_nBoardID] + CGUserCareer.currencySymbol));
		staticLabel = (UIStaticText)findByID(ID_STATIC_BOARD_MAX_V);
		staticLabel.setFontSize(30f);
		staticLabel.setAutoSize(true);
		staticLabel.setAlignment(3);
		staticLabel.setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_sBoardMax[BlackjackBoard.m_nBoardID] + CGUserCareer.currencySymbol));

		staticLastBet = (UIStaticText)findByID(ID_STATIC_LAST_BET);
		staticLastBet.setFontSize(30f);
		staticLastBet.setAutoSize(true);			
		staticLastBet.setAlignment(3);
		staticLastBet.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_RESTORE_LAST_BET"));
		
		int i;
		
		chips = new UIButton[chipNum];
		for (i=0;i<chipNum;i++)
		{
			chips[i] = (UIButton)findByID(ID_BUTTON_CHIP + i);	
		}
		
		buttonLastBet = (UIButton)findByID(ID_BUTTON_LAST_BET);
		buttonHit = (UIButton)findByID(ID_BUTTON_HIT);
		buttonStay = (UIButton)findByID(ID_BUTTON_STAY);
		buttonDouble = (UIButton)findByID(ID_BUTTON_DOUBLE);
		buttonSplit = (UIButton)findByID(ID_BUTTON_SPLIT);
		buttonDeal = (UIButton)findByID(ID_BUTTON_DEAL);
		staticDeal = (UIStaticText)findByID(ID_STATIC_DEAL);
		buttonClear = (UIButton)findByID(ID_BUTTON_BET_CLEAR);
		buttonSurrender = (UIButton)findByID(ID_BUTTON_SURRENDER);
		buttonInsurance = (UIButton)findByID(ID_BUTTON_INSURANCE);
		buttonHitOnBoard = (UIButton)findByID(ID_BUTTON_HIT_ON_BOARD);

		staticDeal.m_bReadAnim = false;
		staticDeal.setFontSize(50f);
		staticDeal.setAutoSize(true);
		staticDeal.setAlignment(3);
		staticDeal.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_DEAL"));		
		
		m_nDealState = 0;
		
		buttonDeal.m_bReadAnim = false;
		// The Deal button starts at the state 0 position and is centred on x = 400. Its label sits
		// 10 down and 41 across from the button.
		buttonDeal.top = m_arrDealPos[m_nDealState];
		buttonDeal.left = 400f - buttonDeal.width / 2f;
		staticDeal.m_bReadAnim = false;
		staticDeal.top = buttonDeal.top + 10f;
		staticDeal.left = buttonDeal.left + 41f;
		
		m_fChipSize     = 0f;
		m_fDestChipSize = 0f;
		// The win fields are static and keep their values from any earlier HudScreen, so they are
		// cleared here.
		m_nWinTime      = 0;
		m_nWinMoney     = 0;
		
		UpdateChip();
		UpdateButton();
		
		UIButton cbase;
		for (i=0;i<chips.length;i++)
		{
			cbase = chips[i];
			// Each chip button's centre is published to BlackjackPlayer; for example, left 100 and
			// width 60 give x = 130.
			BlackjackPlayer.chipX[i] = (int)cbase.left + (int)cbase.width / 2;
			BlackjackPlayer.chipY[i] = (int)cbase.top + (int)cbase.height / 2;
		}
		
		((MenuBarScreen)MenuBarScreen.bar).ShowPauseButton(true);
		
		ApplicationData.setGameMode();
		
		ApplicationData.StopMusic();
		ApplicationData.CheckMusic();
		
		GameplayTutorial.StartTutorial();
				
		// The ribbon controls leave the control list and are drawn explicitly in paint, after the
		// engine render and the menu bar.
		controllsVector.removeElement(ribbonWinFail_Text);
		controllsVector.removeElement(ribbonWinFail_Bulbs);
		controllsVector.removeElement(ribbonWinFail_FailChip);
		controllsVector.removeElement(ribbonWinFail_WinChip);
	}
	
	/**
	 * Greedily splits a bet amount into chips. The target is capped by the player's money and the
	 * table maximum. Each pass scans the buttons from the highest value down and adds the first
	 * active chip that fits. For example, with shown values 5, 25 and 100, a target of 60 gives
	 * 25, 25, 5 and 5. The amount is reduced whether or not AddChip actually places the chip.
	 */
	public void AddBetMoney(int nMoney)
	{
	  int i;
	  int nBetAdd = Math.min(nMoney, Math.min(CGUserCareer.m_nMoney, BlackjackBoard.m_nMaxBet));
		
	  do
      {
		for (i=5;i>=0;i--)
		{
			// Placing a chip lowers the player's money, which can shift startValue, so the
			// button-to-value mapping is rebuilt before each button is checked.
			UpdateChip();
			
			if (chips[i].getActive())
			{
				int nChipMoney = BlackjackChip.GetMoney(startValue + i);
				
				if (nBetAdd - nChipMoney >= 0)
				{
					nBetAdd -= nChipMoney;
					AddChip(i);
					break;
				}			
			}
		}
		// No chip shown fits the rest (the smallest shown can be 10 or more): stop short of it.
		if (i < 0)
			break;
      } while (nBetAdd > 0);
		
	UpdateChip();
	}
	
	/**
	 * Places one chip of value index nIndex + nBase, taking its start point from button nIndex, so
	 * nIndex must be 0 to 5. It does nothing unless the index is inside the value table, the
	 * player can afford the chip, and the bet would stay at or below the table maximum.
	 */
	public void AddChipBase(int nIndex, int nBase)
	{
	int nValueIndex = nIndex + nBase;
		
		if (nValueIndex < BlackjackChip.value.length &&
			BlackjackChip.GetMoney(nValueIndex) <= CGUserCareer.m_nMoney &&	
			(BlackjackBoard.m_nBetMoney + BlackjackChip.GetMoney(nValueIndex)) <= BlackjackBoard.m_nMaxBet)
		{
			// The jitter factor is nextInt(10) / 10 - 0.5, which lies between -0.5 and 0.4; with a
			// bet size of 40 and a roll of 9, the chip lands 16 to the right of the bet point.
			float fChipDestX = BlackjackBoard.m_nBetPositionX + ((RandSync.nextInt(10) / 10f) - 0.5f) * BlackjackBoard.m_nBetSize;
			float fChipDestY = BlackjackBoard.m_nBetPositionY + ((RandSync.nextInt(10) / 10f) - 0.5f) * BlackjackBoard.m_nBetSize;
			
			BlackjackChip tmpChip = new BlackjackChip();
			UIButton src = chips[nIndex];
			tmpChip.Init(nValueIndex, 0, src.left + src.width / 2, src.top + src.height / 2);
			tmpChip.MoveTo(fChipDestX, fChipDestY);
			
			// The money is taken when the chip is placed, not when the round is dealt.
			CGUserCareer.m_nMoney -= tmpChip.GetMoney();
			
			BlackjackBoard.AddToBet(tmpChip);				
		}
	}
	
	/**
	 * Uses whatever startValue the last UpdateChip left; onUpdate refreshes it every frame.
	 */
	public void AddChip(int nIndex)
	{
		AddChipBase(nIndex, startValue);
	}
	
	public void UpdateChip()
	{
		int i, nMoney = 0, nLastAffordable = 0;
		
		for (i=0;i<BlackjackChip.value.length;i++)
		{
			// The scan stops at the first chip that is over the table maximum or the player's
			// money, so nLastAffordable is the last index before it. If even index 0 is too dear, it
			// stays 0.
			nMoney = BlackjackChip.GetMoney(i);
			if (nMoney > BlackjackBoard.m_nMaxBet || nMoney > CGUserCareer.m_nMoney)
				break;
			else
				nLastAffordable = i;
		}
		
		// Show the six highest affordable values. For example, if the last affordable index is
		// 8, startValue is 3 and buttons 0..5 map to chip values 3..8. The clamp keeps startValue
		// at 0 when fewer than six values are affordable.
		startValue = nLastAffordable - 5;
		if (startValue < 0)
			startValue = 0;			
		
        int nValueMoney, nValueIndex;
		
		// Buttons whose value is past the table or over the player's money are hidden; the rest
		// get the textures of their value.
		for (i=0;i<chipNum;i++)
		{
			nValueIndex = i + startValue;
			nValueMoney = BlackjackChip.GetMoney(nValueIndex);
			
			if (nValueIndex >= BlackjackChip.value.length || nValueMoney > CGUserCareer.m_nMoney) 
			{
				chips[i].setVisible(false);				
			}
			else
			{
				chips[i].setVisible(true);
				CGTexture tempTexture = BlackjackChip.chipTexture[nValueIndex];
				chips[i].setTextures(tempTexture, tempTexture, BlackjackChip.chipInactiveTexture[nValueIndex]);
			}
			
			// Visible chips turn inactive once the bet is accepted or when adding them would
			// exceed the table maximum.
			if (BlackjackBoard.m_bBetAccept || (BlackjackBoard.m_nBetMoney + nValueMoney > BlackjackBoard.m_nMaxBet))
				chips[i].setActive(false);
			else
				chips[i].setActive(true);
		}
	}
	
	private boolean CanEnableHudButtons()
	{
		return m_TimeAccumulator > 1500;
	}
	
	/**
	 * Called every frame from onUpdate and after each handled press. Later blocks override earlier
	 * ones: the tutorial settings replace the game-state settings for the action buttons.
	 */
	public void UpdateButton()
	{
		// hit / stand
		if (BlackjackPlayer.playerMove && BlackjackBoard.m_bBetAccept && CanEnableHudButtons())
		{				
			buttonHit.setActive(true);
			buttonHitOnBoard.setActive(true);
			buttonStay.setActive(true);
			buttonDouble.setActive(BlackjackPlayer.CanDouble());
			buttonSplit.setActive(BlackjackPlayer.CanSplit());
			buttonSurrender.setActive(BlackjackPlayer.CanSurrender() && GameSettings.GetEnabledSurrender());
			buttonInsurance.setActive(BlackjackPlayer.CanInsurance() && GameSettings.GetEnabledInsurance());
		}
		else
		{
			buttonHit.setActive(false);
			buttonHitOnBoard.setActive(false);
			buttonStay.setActive(false);
			buttonDouble.setActive(false);
			buttonSplit.setActive(false);
			buttonSurrender.setActive(false);
			buttonInsurance.setActive(false);
		}
		
		// While a tutorial runs, the board hit button is always off and each action button follows
		// the tutorial, whatever the game state is.
		if (GameplayTutorial.CurrentTutorial != null)
		{
			buttonHitOnBoard.setActive(false);
			buttonHit.setActive(GameplayTutorial.CurrentTutorial.DoEnableHitButton());
			buttonStay.setActive(GameplayTutorial.CurrentTutorial.DoEnableStandButton());
			buttonDouble.setActive(GameplayTutorial.CurrentTutorial.DoEnableDoubleButton());
			buttonSplit.setActive(GameplayTutorial.CurrentTutorial.DoEnableSplitButton());
			buttonInsurance.setActive(GameplayTutorial.CurrentTutorial.DoEnableInsuranceButton());
			buttonSurrender.setActive(GameplayTutorial.CurrentTutorial.DoEnableSurrenderButton());
		}
		
		// After the bet is accepted, the Deal button is disabled and state 0 makes onUpdate slide
		// it down and hide it.
		if (BlackjackBoard.m_bBetAccept)
		{
			buttonClear.setVisible(false);
			buttonDeal.setActive(false);
			staticDeal.setActive(false);
			m_nDealState = 0;
		}
		else
		{
			buttonDeal.setVisible(true);
			staticDeal.setVisible(true);
			buttonClear.setVisible(true);
			
			NewTableScreen.ShowNews();
					
			// deal
			if (BlackjackBoard.m_nMinBet > BlackjackBoard.m_nBetMoney)
			{
				m_nDealState = 0;
				buttonDeal.setActive(false);
				staticDeal.setActive(false);
			}
			else
			{
				m_nDealState = 1;
				buttonDeal.setActive(true);
				staticDeal.setActive(true);
			}
		}
		
		// Restore last bet appears only with an empty bet, and is active only when a previous bet
		// exists and it is the player's move.
		if (BlackjackBoard.m_nBetMoney > 0)
		{
			buttonLastBet.setVisible(false);
			staticLastBet.setVisible(false);
		}
		else
		{
			buttonLastBet.setVisible(true);
			staticLastBet.setVisible(true);
			buttonLastBet.setActive(BlackjackPlayer.LastBetMoney > 0 && BlackjackPlayer.playerMove);
			staticLastBet.setActive(BlackjackPlayer.LastBetMoney > 0 && BlackjackPlayer.playerMove);
		}
	}
	
    /**
     * Pauses the engine and makes a new LevelPauseScreen current, with this screen as its parent,
     * before marking this screen ready to close.
     */
    @Override
	public void onBack()
	{
		CGEngine.m_bPause = true;
		UIScreen.SetNextScreen(new LevelPauseScreen());
		UIScreen.GetNextScreen().StartAnimationIdle();
		UIScreen.GetNextScreen().setParent(this);
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		UIScreen.SetNextScreen(null);
		
		readyForClose = true;
	}
    
    @Override
	public boolean onTouchDownAction(int id)
	{
		return false;
	}
	
    /**
     * When a tutorial is active, its onTouchUpAction decides whether the press is handled; if it
     * declines, nothing happens and true is returned. The result is bPlayMySound: it is false for
     * Deal and for unmatched IDs, and true for chips, hint and the other buttons.
     */
    @Override
	public boolean onTouchUpAction(int id)
	{
		boolean bPlayMySound = true;
		
		if (GameplayTutorial.CurrentTutorial == null || GameplayTutorial.CurrentTutorial.onTouchUpAction(id))
		{			
			switch(id)
			{
			    case ID_BUTTON_HINT:
			        break;
			    case ID_BUTTON_SURRENDER:
			    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			    	if (BlackjackPlayer.CanSurrender())
			    		BlackjackPlayer.ActionSurrender();
		    		UpdateButton();
			    	break;
                case ID_BUTTON_INSURANCE:
			    	CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
			    	if (BlackjackPlayer.CanInsurance())
			    		BlackjackPlayer.ActionInsurance();
		    		UpdateButton();
			    	break;
				case ID_BUTTON_DEAL:
					if (!BlackjackBoard.m_bBetAccept)
					{						
						// Restarting the timer keeps the action buttons off for 1.5 seconds after
						// each deal. The bet is stored as the last bet before the round starts.
						m_TimeAccumulator = 0;
						BlackjackPlayer.SetLastBetMoney(BlackjackBoard.GetBetMoney());
						CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
						BlackjackBoard.StartNextRound();
					}
					UpdateButton();
					bPlayMySound = false;
					break;
				case ID_BUTTON_LAST_BET:
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					
					AddBetMoney(BlackjackPlayer.GetActualLastBetMoney());
					
					UpdateButton();
					break;
				case ID_BUTTON_BET_CLEAR:		// clear
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					BlackjackBoard.BetToPlayer();
					UpdateButton();
					break;
				case ID_BUTTON_HIT:
				case ID_BUTTON_HIT_ON_BOARD:
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					// In a split hand the last bet is not overwritten by the hit.
					if (!BlackjackPlayer.isSplit)
						BlackjackPlayer.SetLastBetMoney(BlackjackBoard.GetBetMoney());
					BlackjackPlayer.ActionHit();
					UpdateButton();
					break;
				case ID_BUTTON_STAY:
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					BlackjackPlayer.ActionStay();
					if (!BlackjackPlayer.isSplit)
						BlackjackPlayer.SetLastBetMoney(BlackjackBoard.GetBetMoney());
					UpdateButton();
					break;
				case ID_BUTTON_DOUBLE:
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					if (BlackjackPlayer.CanDouble())
					{
						// The doubled bet is remembered: EndRound and GetActualLastBetMoney halve it.
						BlackjackPlayer.ActionDouble();
						BlackjackPlayer.SetLastBetMoney(BlackjackBoard.GetBetMoney());
					}
					
					UpdateButton();
					break;
				case ID_BUTTON_SPLIT:
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu2, false);
					if (BlackjackPlayer.CanSplit())
					{
						// The bet is stored before ActionSplit runs.
						BlackjackPlayer.SetLastBetMoney(BlackjackBoard.GetBetMoney());
						BlackjackPlayer.ActionSplit();
					}
					
					UpdateButton();
					break;
				default:
					// A chip press is ignored once the bet is accepted; otherwise the ID is
					// matched against 200 to 205.
					if (!BlackjackBoard.m_bBetAccept)
					{
						for (int i=0;i<chipNum;i++)				
						{
							if (id == ID_BUTTON_CHIP + i)
							{
								AddChip(i);
								return true;
							}
						}
					}
					
					bPlayMySound = false;
					break;
			}
		}
		
		return bPlayMySound;
	}
	
    @Override
	public boolean keyTouchEvent(TouchCommand event)
    {
      // While the current tutorial reports that it cannot animate, every touch is swallowed and
      // reported as handled, so no control receives it.
      TutorialScreenBase ct = GameplayTutorial.CurrentTutorial;
      
      if (ct != null && !ct.CanAnimate())
      {
    	return true;
      }
      else
      {
        return super.keyTouchEvent(event);
      }
    }
	
	public void onUpdate(int nDeltaTimeInMS)
	{
		// The timer grows even while a tutorial holds the screen, so the 1500 ms gate can pass
		// during a tutorial step.
		m_TimeAccumulator += nDeltaTimeInMS;
		
		if (GameplayTutorial.CurrentTutorial != null)
		{
			GameplayTutorial.CurrentTutorial.onUpdate(nDeltaTimeInMS);
			// A tutorial that cannot animate freezes everything else: the menu bar, the news, the
			// chips, the Deal slide, the ribbon and the base update are all skipped for that
			// frame.
			if (!GameplayTutorial.CurrentTutorial.CanAnimate())
			{
			  UpdateButton();
			  return;
			}
		}
		
		MenuBarScreen.bar.onUpdate(nDeltaTimeInMS);
		
		NewTableScreen.UpdateNews(nDeltaTimeInMS);
		
		UIStaticText staticLabel = (UIStaticText)findByID(ID_STATIC_BET_VALUE);
		staticLabel.setText(ApplicationData.defaultFont.encodeDynamicString(BlackjackBoard.m_nBetMoney + CGUserCareer.currencySymbol));
       
    	// update chips
		UpdateChip(); 
    	
		UpdateButton();
       
		if (m_arrDealPos[m_nDealState] != buttonDeal.top)
		{
			// The easing factor is nDeltaTimeInMS * 0.5, for example 8 for a 16 ms frame.
			buttonDeal.top = MathExt.Lerp(buttonDeal.top, m_arrDealPos[m_nDealState], (nDeltaTimeInMS / 1000f) * 500f);
			
			staticDeal.top = buttonDeal.top + 10f;
			staticDeal.left = buttonDeal.left + 41f;	
			
			// Hiding depends on the top reaching exactly 500.
			if (m_nDealState == 0 && buttonDeal.top == m_arrDealPos[m_nDealState])
			{
				buttonDeal.setVisible(false);
				staticDeal.setVisible(false);	
			}
		}				
		// This replaces the top set during the slide: the label sits 21.5 below the button top
		// while it is pressed and 8.5 below otherwise.
		staticDeal.top = buttonDeal.top + (buttonDeal.isPushedDown() ? 18f + 3.5f : 5f + 3.5f);
		
		// chips animation
		if (BlackjackBoard.m_nMinBet > BlackjackBoard.m_nBetMoney)
		{
			m_nChipSizeTime += nDeltaTimeInMS;
			
			if (m_nChipCount == 0 && (m_nChipSizeTime >= 8000))
			{
				m_nChipSizeTime = 0;
				m_nChipCount = 1;
				if (m_ChipNotifyCount < ChipNotifyCount)
					CGSoundSystem.Play(CGSoundSystemEnums.eInfo, false);
				
				m_ChipNotifyCount++;
				
				if (m_fDestChipSize == 0f)
					m_fDestChipSize = 1f;
			}
			
			if (m_nChipCount > 0)
			{
				if (m_fChipSize == 1f && m_fDestChipSize == 1f)
				{
					m_fDestChipSize = 0f;
					if (m_nChipCount == 2)
					{
						m_nChipCount = 0;
						m_nChipSizeTime = 0;
					}
				}
				else if (m_fChipSize == 0f && m_fDestChipSize == 0f)
				{
					m_fDestChipSize = 1f;
					m_nChipCount++;
				}
			}
		}
		else
		{
			// Reaching the minimum bet resets the pulse and re-arms the sound limit.
			m_ChipNotifyCount = 0;
			m_fDestChipSize = 0f;
			m_nChipSizeTime = 0;
			m_nChipCount = 0;
		}
		
		if (m_fChipSize != m_fDestChipSize)
		{
		    float lerp_speed = nDeltaTimeInMS / 1000f;
			m_fChipSize = MathExt.Lerp(m_fChipSize, m_fDestChipSize, lerp_speed * 5f);
			
			// The scale is pushed to the buttons only while the size is still changing.
			for (int i=0;i<chipNum;i++)
			{				
				chips[i].SetScale(1.0f + m_fChipSize * 0.2f);
			}
		}
		
		if (m_nWinTime > 0)
		{
			UIImage backgroundImage;
			
			// The ribbon waits 100 ms, then shows the win image for a positive total and the fail
			// image otherwise.
			if (m_nWinDelay > 0)
				m_nWinDelay -= nDeltaTimeInMS;		
			else
			{
				if (m_nWinMoney > 0)
					backgroundImage = ribbonWinFail_WinChip;
				else
					backgroundImage = ribbonWinFail_FailChip;
				
				m_nWinTime -= nDeltaTimeInMS;
				
				ribbonWinFail_Text.setText(ApplicationData.defaultFont.encodeDynamicString(GetSignedValue(m_nWinMoney) + CGUserCareer.currencySymbol));
				
				// The ribbon is fully opaque while more than 1000 ms remain, then fades linearly.
				// For example, 400 ms left gives alpha 0.4 and a text alpha of 102.
				if (m_nWinTime > 1000)
				{
					ribbonWinFail_Text.SetColor(0xFF, 0xFF, 0xFF, 0xFF);
					backgroundImage.SetAlpha(1f);
					ribbonWinFail_Bulbs.SetAlpha(1f);
				}
				else
				{
					float blend = m_nWinTime / 1000f;
					
					if (blend < 0f)
						blend = 0f;
					
					ribbonWinFail_Text.SetColor(0xFF, 0xFF, 0xFF, (int)(0xFF * blend));
	
					backgroundImage.SetAlpha(blend);
					ribbonWinFail_Bulbs.SetAlpha(blend);
				}
				
				if (m_nWinTime <= 0)
				{
					// Clearing the total lets the next round's SetWinMoney calls start from zero.
					m_nWinMoney = 0;
				}
			}
		}
		else
		{
			ribbonWinFail_Text.SetColor(0xFF, 0xFF, 0xFF, 0);
			ribbonWinFail_WinChip.SetAlpha(0f);
			ribbonWinFail_FailChip.SetAlpha(0f);
			ribbonWinFail_Bulbs.SetAlpha(0f);
		}
	
		super.onUpdate(nDeltaTimeInMS);
	}
	
	/**
	 * Adds a plus sign only to positive values: 50 becomes "+50", -20 stays "-20" and 0 gives "0".
	 */
	private static String GetSignedValue(int value)
	{
		String str = "";
		
		if (value > 0)
		  str = "+";
		
		return str + Integer.toString(value);
	}
		
	public void onExternalMethod(int id)
	{
	}
	
	/**
	 * The draw order puts the table background first, then the controls, the engine's 2D layer,
	 * the menu bar, the ribbon and, on top, any tutorial.
	 */
	public void paint()
	{
		BlackjackBoard.RenderBackground();
		super.paint();
		
		CGEngine.Render2D();
		
		MenuBarScreen.bar.paint();
		
		ribbonWinFail_FailChip.draw();
		
		ribbonWinFail_WinChip.draw();
		
		ribbonWinFail_Bulbs.draw();
		
		ribbonWinFail_Text.draw();
		
		if (GameplayTutorial.CurrentTutorial != null)
		{
			GameplayTutorial.CurrentTutorial.paint();
		}
	}
	
	/**
	 * Results add up until the ribbon ends. For example, +100 and -50 in one round show +50 with
	 * the win image.
	 */
	public static void SetWinMoney(int value)
	{
		m_nWinMoney += value;
	}
	
	/**
	 * A zero total shows no ribbon; otherwise the ribbon runs for 2000 ms after a 100 ms delay.
	 */
	public static void ShowWin()
	{
		if (m_nWinMoney != 0)
		{		
			m_nWinDelay = 100;
			m_nWinTime  = 2000;
		}
	}
}
