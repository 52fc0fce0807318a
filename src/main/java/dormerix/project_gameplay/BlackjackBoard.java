/*
 * Holds the whole state of a blackjack table in static fields: the draw pile, the cards on the
 * table, the discard pile, the staked chips and the end-of-round timer. The host calls Initialize
 * once, then Init for a board and Reset to build and shuffle the shoe. After that it calls
 * UpdateAll each frame with the elapsed milliseconds, and RenderBackground then RenderAll to draw.
 * StartNextRound deals through GetNextCard, which moves cards from m_Cards to m_InUseCards and
 * folds discards back in when too many pile up. CheckRound settles the stake once and arms a timer
 * whose expiry runs EndRound, which discards the table cards and re-stakes chips.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.NotEnoughMoneyScreen;

import java.util.Vector;

public class BlackjackBoard
{
	//board
	public final static int		m_nCardDelay				= 300;
	/**
	 * Accumulated stagger in ms for dealt cards. Each GetNextCard adds m_nCardDelay and stamps the
	 * total on the card, while UpdateAll counts it back toward zero, so four cards drawn in one
	 * frame start animating at 300, 600, 900 and 1200 ms.
	 */
	public static int			m_nGetCardDelay				= 0;
	/**
	 * Set by StartNextRound and cleared by EndRound and Reset; while false, touching a staked chip
	 * takes it back.
	 */
	public static boolean		m_bBetAccept				= false;
	
	/**
	 * Off-screen target that EndRound sends discarded cards to.
	 */
	public final static int		m_nDeckUsedPositionX		= -100;
	public final static int		m_nDeckUsedPositionY		= -100;
	
	public final static int		m_nDeckPositionX			= 735;
	public final static int		m_nDeckPositionY			= 70;
	
	/**
	 * In degrees; the render calls convert it to radians.
	 */
	public final static float	m_fDeckAngle				= 330.0f;
	
	public final static int		m_nBetPositionX				= 82;
	public final static int		m_nBetPositionY				= 176;
	public final static int		m_nBetSize					= 80;
	
	/**
	 * Overwritten by Init from per-board arrays; EndRound uses the pair to cap re-staked bets and
	 * to test for the not-enough-money screen.
	 */
	public static int			m_nMinBet					= 5;
	public static int			m_nMaxBet					= 500;
	
	//card decks
	public static Vector<BlackjackCard>	m_Cards				= new Vector<BlackjackCard>();						//board has all cards 
	public static Vector<BlackjackCard>	m_InUseCards		= new Vector<BlackjackCard>();					//cards in game 
	public static Vector<BlackjackCard>	m_UsedCards			= new Vector<BlackjackCard>();					//used cards
	/**
	 * Recomputed by each UpdateAll as true only when every card in all three lists reports
	 * onBoard; GetNextCard clears it.
	 */
	public static boolean				m_bOnBoard			= false;										//deck is finished render
	
	
	/**
	 * Chips marked m_bDestroy stay here while they animate away and are removed by UpdateAll once
	 * they land; every money sum skips them.
	 */
	public static Vector<BlackjackChip>	m_Bet				= new Vector<BlackjackChip>();	//bet chips
	public static int					m_nBetMoney			= 0;				//bet value
	
	public static int					m_nBoardID			= 0;
	
	static CGTexture					m_bgTexture			= null;
	static CGTexture					m_deckTexture 		= null;
	private static CGTexture					m_DeckTopTexture 	= null;
	private static CGTexture					m_DeckBottomTexture	= null;
	static CGTexture					m_ShuffleTexture	= null;
	private static float				m_fShuffleAngle		= 0;
	private static int					m_nShuffleTime		= 0;
	private final static int			m_nShufflePasses	= 2;
	
	public static boolean				endRound			= false; //animation end time round
	public static int					endTime				= 0; //animation end time round
	
	public static boolean				IsInGame			= false;
	
	/**
	 * Loads the deck textures and initializes the card, chip, sign and player classes; only the
	 * bet total is zeroed here, not the chip list.
	 */
	public static void Initialize()
	{
		m_deckTexture	= TextureManager.CreateTexture("/menu/deck.png");
		m_DeckTopTexture = TextureManager.CreateTexture("/menu/deck_top.png");
		m_DeckBottomTexture = TextureManager.CreateTexture("/menu/deck_bottom.png");
		m_ShuffleTexture		= TextureManager.CreateTexture("/menu/shuffle.png");
		BlackjackCard.Initialize();
		BlackjackChip.Initialize();
		BlackjackSign.Initialize();
		BlackjackPlayer.Initialize();
		BlackjackCard.UpdateCardSuit();
		m_nBetMoney = 0;
	}
	/**
	 * The background file number is id+1, so board 0 loads bg_gameplay_1.png; id also indexes the
	 * career min and max arrays, so it must be in range for them. A previous background is cleared
	 * before the new one loads.
	 */
	public static void Init(int id)
	{
		if(m_bgTexture != null)
		{
			m_bgTexture.Clear();
			m_bgTexture = null;
			TextureManager.ClearTextures();
		}
		m_nBoardID = id;
		m_bgTexture = TextureManager.CreateTexture("/gameplay/bg_gameplay_"+(id+1)+".png");
		m_nMinBet = CGUserCareer.m_arrBoardMin[id];
		m_nMaxBet = CGUserCareer.m_arrBoardMax[id];
		IsInGame = false;
	}
	
	/**
	 * Returns at once on game over or while a tutorial step forbids animation, so the delay,
	 * shuffle and end-round timers freeze too.
	 */
	public static void UpdateAll(int nDeltaTimeInMs)
	{
		if (CGEngine.m_bGameOver || (GameplayTutorial.CurrentTutorial != null && !GameplayTutorial.CurrentTutorial.CanAnimate()))
			return;
		boolean onBoard = true;
		
		int size = m_Cards.size();
		int i = 0;
		//board has all cards
		for(i=0; i<size; i++)
		{
			BlackjackCard temp = m_Cards.get(i);
			temp.Update(nDeltaTimeInMs);
			if(!temp.onBoard)
				onBoard = false;
		}
		
		size = m_InUseCards.size();
		for(i=0; i<size; i++)
		{
			BlackjackCard temp = m_InUseCards.get(i);
			temp.Update(nDeltaTimeInMs);
			if(!temp.onBoard)
				onBoard = false;
		}
		
		size = m_UsedCards.size();
		for(i=0; i<size; i++)
		{
			BlackjackCard temp = m_UsedCards.get(i);
			temp.Update(nDeltaTimeInMs);
			if(!temp.onBoard)
				onBoard = false;
		}
		
		// A separate index is used so that removing a landed chip does not skip the next one: with
		// chips A (landed, destroyed) and B, A is removed at index 0 and the next pass reads B at
		// index 0 again.
		int index = 0;
		size = m_Bet.size();
		for(i=0; i<size; i++)
		{
			BlackjackChip chipTemp = m_Bet.get(index);
			chipTemp.Update(nDeltaTimeInMs);
			if( (chipTemp.m_bDestroy) && chipTemp.onBoard )
				m_Bet.remove(index);
			else
				index++;
		}
		
		m_bOnBoard = onBoard;
		
		BlackjackPlayer.Update(nDeltaTimeInMs);
		BlackjackDealer.Update(nDeltaTimeInMs);
		
		// The latch makes HudScreen.ShowWin run only on the first update after CheckRound, while
		// endTime keeps counting down.
		if(endRound)
		{
			if( showWinOnEndRoundLatch ){
				HudScreen.ShowWin();
				showWinOnEndRoundLatch = false;
			}
			endTime -= nDeltaTimeInMs;
			
			// Once the timer reaches zero or below, EndRound runs; it clears endRound, so this
			// fires once per round.
			if(endTime <= 0)
				EndRound();
		}
		
		
		if(m_nGetCardDelay > 0)
		{
			m_nGetCardDelay -= nDeltaTimeInMs;
			if(m_nGetCardDelay < 0)
				m_nGetCardDelay = 0;
		}
		if(m_nShuffleTime > 0)
		{
			m_nShuffleTime -= nDeltaTimeInMs;
			// Turns the shuffle icon backwards at 200 degrees per second, adding 360 when the
			// angle goes negative.
			m_fShuffleAngle -= nDeltaTimeInMs/1000.0f*200.0f;
			if(m_fShuffleAngle < 0) m_fShuffleAngle += 360.0f;
		}
	}
	
	/**
	 * Touch coordinates are mapped into board space by removing the render offset and dividing by
	 * the engine scale. Unlike UpdateAll, this ignores input while any tutorial is active.
	 */
	public static void onTouchAction(TouchCommand cmd)
	{
		if(CGEngine.m_bGameOver || GameplayTutorial.CurrentTutorial != null)
			return;
		int x = (int) ((cmd.areaX - CGEngineRenderer.m_fScreenOffsetX) / CGEngine.m_fEngineScale);
		int y = (int) ((cmd.areaY - CGEngineRenderer.m_fScreenOffsetY) / CGEngine.m_fEngineScale);
		if(cmd.onPressed == 1)
		{
			// A press during the end-of-round wait zeroes the timer, so EndRound runs on the next
			// update.
			if(endRound && endTime > 0)endTime = 0;
			if(!m_bBetAccept)
			{
				//bet
				int size = m_Bet.size();
				// Scans from the last-added chip so the chip drawn on top wins, and stops at the
				// first hit. Chip values from startValue to startValue+5 fly back to slots 0 to 5,
				// others to slot 3; with startValue 2 a chip of value 4 goes to slot 2. Its money
				// is credited at once.
				for(int i=size-1; i>=0 ; i--)
				{
					BlackjackChip temp = m_Bet.get(i);
					if(temp.m_bDestroy)continue;
					if(temp.IsCollision(x, y))
					{
						int posID = 3;
						if(temp.GetValue() >= HudScreen.startValue && temp.GetValue() < (HudScreen.startValue+6))
							posID = temp.GetValue()-HudScreen.startValue;
						temp.MoveTo(BlackjackPlayer.chipX[posID], BlackjackPlayer.chipY[posID]);
						temp.m_bDestroy = true;
						CGUserCareer.m_nMoney += temp.GetMoney();
						break;
					}
				}
				GetBetMoney();
			}
		}
	}
	
	/**
	 * Deals player, dealer, player, dealer; each draw adds 300 ms to the stagger, so the four
	 * cards land one after another.
	 */
	public static void StartNextRound()
	{
		m_bBetAccept = true;
		
		BlackjackCard.UpdateCardSuit();
		BlackjackPlayer.StartNextRound();
		
		BlackjackPlayer.GetCard(0);
		BlackjackDealer.GetCard(false);
		BlackjackPlayer.GetCard(0);
		BlackjackDealer.GetCard(true);
		IsInGame = true;
	}
	
	/**
	 * Takes the top card at index 0 into the in-use list and returns it as that list's last
	 * element.
	 */
	public static BlackjackCard GetNextCard()
	{
		if(m_Cards.size()>0)
		{
			m_bOnBoard = false;
			m_nGetCardDelay += m_nCardDelay;
			
			BlackjackCard temp = m_Cards.get(0);
			temp.m_nAnimationDelay = m_nGetCardDelay;
			temp.m_bActive = true;
			
			
			m_InUseCards.add(temp);
			m_Cards.remove(0);
			
			//shuffle
			int maxUse = (int) (GameSettings.GetDecksCount()*52*0.2f);
			if(maxUse < m_UsedCards.size())
			{
				MoveAndShuffle();
			}
			
			return m_InUseCards.get(m_InUseCards.size()-1);
		} else 
		{
			// With an empty draw pile the discards are shuffled back in and the draw is retried.
			MoveAndShuffle();
			return GetNextCard();
		}
	}
	
	/**
	 * Cards are always taken from index 0 so removal doesn't shift unread ones; they snap to the
	 * deck spot and angle without animation, then the pile is shuffled twice.
	 */
	private static void MoveAndShuffle()
	{
		// The used cards join the cards still in the draw pile, and the whole pile is shuffled.
		int size = m_UsedCards.size();
		
		for(int i=0; i<size; i++)
		{
			BlackjackCard temp = m_UsedCards.get(0);
			temp.SetPosition(m_nDeckPositionX, m_nDeckPositionY);
			temp.SetAngle(m_fDeckAngle);
			temp.m_bActive = true;
			m_Cards.add(temp);
			
			m_UsedCards.remove(0);
		}

		m_UsedCards.clear();
		for(int i=0; i<m_nShufflePasses; i++)
			Shuffle();
	}
	
	/**
	 * Runs only while endRound is false, so a round is settled once. Branches are tried in order:
	 * insurance, surrender, dealer blackjack, player blackjack, then a per-hand comparison with
	 * the dealer's score.
	 */
	public static void CheckRound(){
		if( !endRound ){
			
			BlackjackPlayer.UpdateCardsValue();
			BlackjackDealer.UpdateCardsValue();
			
			if( BlackjackPlayer.isInsurance ){
				
				int bet = GetBetMoney(0);
				// Insurance is half the hand-0 stake rounded up: a stake of 25 gives 13.
				int insurance = (bet+1) / 2;
				
				if( BlackjackDealer.CanTakeInsurance() ){
					HudScreen.SetWinMoney( -insurance );
					
					if( BlackjackDealer.CanGiveInsurance() ){
						if( BlackjackPlayer.m_bIsBlackjack ){
							
							BlackjackPlayer.roundState[0] = BlackjackPlayer.m_nRoundState_Draw;
							HudScreen.SetWinMoney( insurance );
							
							Log.DEBUG_LOG(92, "Result: draw");
						}else{
							
							BetToPlayer();
							// With a stake of 20 and insurance of 10, the total shown is -20 + 20
							// = 0.
							int total = -bet + insurance*2;
							HudScreen.SetWinMoney( total );
							
							BlackjackPlayer.roundState[0] = BlackjackPlayer.m_nRoundState_Fail;
							
							Log.DEBUG_LOG(92, "Result: Player looses insurance and bet");
						}
					}else{
						int dealerScore = BlackjackDealer.cardsValue[0];
						BlackjackPlayer.CheckRound(0, dealerScore);
						
						Log.DEBUG_LOG(92, "Result: Player looses insurance and bet, Dealer gives 2x insurance value");
					}
				}
				System.out.println("Actions: [Player] Insurance handled");
			
				
			}else if( BlackjackPlayer.isSurrender ){
				
				// Half the stake rounded up is shown, matching what BetHalfToPlayer credits: 25
				// gives 13.
				int total = (GetBetMoney() + 1) / 2;
				BetHalfToPlayer();
				HudScreen.SetWinMoney( total );
				Statistics.UpdateStatCounter(Statistics.COUNTER_SURRENDERS);
				BlackjackPlayer.roundState[0] = BlackjackPlayer.m_nRoundState_Fail;
				
				System.out.println("Actions: [Player] Surrender handled");
				
			}else if( BlackjackDealer.m_bIsBlackjack
			 	&& !BlackjackPlayer.m_bIsBlackjack
			 	&& !BlackjackPlayer.isSplit )
			{
				
				HudScreen.SetWinMoney( -GetBetMoney(0) );
				
				BetToDealer();
				
				CGSoundSystem.Play(CGSoundSystemEnums.eFail, false);
				
				Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_BLACKJACKS);
				
			}else if( BlackjackPlayer.m_bIsBlackjack 
				&& !BlackjackDealer.m_bIsBlackjack
				&& !BlackjackPlayer.isSplit )
			{
				
				// Blackjack pays 1.5 times the stake, with 1 added for odd stakes before
				// truncation: 20 gives 30, 15 gives (int)23.5 = 23.
				boolean isOdd = (m_nBetMoney & 1) == 1;
				int nRoundUp = isOdd ? 1 : 0;
				int newBet = (int)(m_nBetMoney * 1.5f + nRoundUp);
				
				BlackjackDealer.AddChip(newBet, 0);
				CGSoundSystem.Play(CGSoundSystemEnums.eWin, false);
				
				Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_BLACKJACKS);
				
			}else
			{
				int dealerScore = BlackjackDealer.cardsValue[0];
				
				for(int i = 0; i < BlackjackPlayer.numOfDeck; ++i)
					BlackjackPlayer.CheckRound(i, dealerScore);
			}
			
			// Arms a 3300 ms display of the result before EndRound.
			endRound = true;
			endTime = 3300;
			showWinOnEndRoundLatch = true;
			Statistics.UpdateStatCounter(Statistics.COUNTER_HANDS_PLAYED);
		}
	}
	/**
	 * Set with endRound by CheckRound and cleared by UpdateAll after showing the win.
	 */
	private static boolean showWinOnEndRoundLatch = false;
	public static void EndRound()
	{
		// Fail flags are read before BlackjackPlayer.Reset clears the hand state.
		boolean isFail = BlackjackPlayer.IsFail();
		boolean isTotalFail = BlackjackPlayer.IsTotalFail();
		
		BlackjackPlayer.Reset();
		BlackjackDealer.Reset();
		
		int size = m_InUseCards.size();
		// Always takes index 0, turns each card face down and sends it off-screen to the discard
		// pile.
		for(int i=0; i<size; i++)
		{
			BlackjackCard temp = m_InUseCards.get(0);
			
			temp.Flip(false);
			temp.MoveTo(m_nDeckUsedPositionX, m_nDeckUsedPositionY);
			temp.RotateTo(0);
			
			m_UsedCards.add(temp);
			m_InUseCards.remove(0);
		}
		// Every remaining chip moves to hand 0, merging split-hand stakes before re-staking.
		for(int i = 0; i < m_Bet.size(); ++i)
			m_Bet.get(i).m_nDeck = 0;
		
		GetBetMoney();
		
		// After a split that did not fail entirely, the chips are refunded and the last bet is
		// staked again, capped by the board maximum and by the wallet as it stood before
		// BetToPlayer refunds the chips.
		if( BlackjackPlayer.isSplit ){
			if( !isTotalFail ){
				int betValue = Math.min( BlackjackPlayer.LastBetMoney, m_nMaxBet);
				int cachedBetValue = Math.min( betValue, CGUserCareer.m_nMoney);
				BetToPlayer();
				BlackjackPlayer.AddChip( cachedBetValue, 0 );
			}
		}
		else
		{
			// When doubled bets may stay, only a stake above the maximum is cut back to it.
			// Otherwise, after a doubled bet that did not fail, half the last bet rounded up is
			// re-staked, capped by the maximum and the wallet: a last bet of 45 gives 23.
			if( GameSettings.GetEnabledDoubledBetStay() )
			{
				if(m_nBetMoney > m_nMaxBet)
				{
					BetToPlayer();
					BlackjackPlayer.AddChip( m_nMaxBet, 0 );
				}
			}
			else
			{
				if( BlackjackPlayer.isDoubledBet && !isFail)
				{
					int halfBet = Math.min( (int)Math.ceil( BlackjackPlayer.LastBetMoney / 2.0 ), m_nMaxBet );
					int totalBet = Math.max( Math.min( halfBet, CGUserCareer.m_nMoney ), 0 );
	                
					if( totalBet > 0 )
					{
						BetToPlayer();
						BlackjackPlayer.AddChip( totalBet, 0 );
					}
				}
			}
		}
		CGUserCareer.CheckBoardUnlock();
		
		m_InUseCards.clear();
		
		endRound = false;
		endTime = 0;
		
		m_bBetAccept = false;
		IsInGame = false;
		
		// The not-enough-money screen opens when chips on the table plus the wallet fall below the
		// minimum bet; it becomes the current screen with the old one as parent.
		if( ( m_nBetMoney + CGUserCareer.m_nMoney ) < m_nMinBet )
		{
			UIScreen.SetNextScreen( new NotEnoughMoneyScreen( m_nMinBet ) );
			UIScreen.GetNextScreen().StartAnimationIdle();
			UIScreen.GetNextScreen().setParent( UIScreen.GetCurrentScreen() );
			UIScreen.SetCurrentScreen( UIScreen.GetNextScreen() );
			UIScreen.SetNextScreen( null );
		}
		
		BlackjackPlayer.ResetFeaturesState();
		
		ApplicationData.SaveAll();
	}
	
	/**
	 * Builds a fresh shoe of GetDecksCount decks, shuffles it twice and stacks every card at the
	 * deck spot; chips are cleared without refunding them.
	 */
	public static void Reset()
	{
		m_Cards.clear();
		m_InUseCards.clear();
		
		m_UsedCards.clear();
		
		m_Bet.clear();
		
		GetBetMoney();
		
		for(int i=0; i<GameSettings.GetDecksCount(); i++)
			AddDeck();
		for(int i=0; i<m_nShufflePasses; i++)
			Shuffle();
		
		int size = m_Cards.size();
		
		for(int i=0; i<size; i++)
		{
			m_Cards.get(i).SetPosition(m_nDeckPositionX, m_nDeckPositionY);
			m_Cards.get(i).SetAngle(m_fDeckAngle);
		}
		
		
		BlackjackPlayer.Reset();
		BlackjackDealer.Reset();
		
		m_bBetAccept = false;
		m_bOnBoard = false;
		m_nGetCardDelay = 0;
		
		endRound = false;
		endTime = 0;
		
		IsInGame = false;
	}
	
	/**
	 * Ranks 1 to 12 are created as is and the thirteenth pass uses rank 0, so each deck has 52
	 * cards, ranks 0 to 12 in suits 0 to 3.
	 */
	private static void AddDeck(){
		for(int r=1; r<14; r++)
		{
			if(r < 13)
				for(int s=0; s<4; s++)
					m_Cards.add(new BlackjackCard(s,r));
			else
				for(int s=0; s<4; s++)
					m_Cards.add(new BlackjackCard(s,0));
		}
	}
	
	/**
	 * Swaps each position with a random other one, forward and then backward, using RandSync so
	 * the order follows its sequence. Piles of one card or none are left untouched, with no sound
	 * and no indicator.
	 */
	private static void Shuffle(){
		int size = m_Cards.size();
		
		if(size > 1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eShuffle, false);
			
			int rand = 0;
			int i = 0;
			
			for(i=0; i < size; i++){
				do{
					rand = RandSync.nextInt(size);
				}while( rand == i );
				BlackjackCard temp1 = m_Cards.get(i);
				m_Cards.set(i, m_Cards.get(rand));
				m_Cards.set(rand, temp1);
			}
			
			for(i=size-1; i>0; i--){
				do{
					rand = RandSync.nextInt(size);
				}while( rand == i );
				BlackjackCard temp1 = m_Cards.get(i);
				m_Cards.set(i, m_Cards.get(rand));
				m_Cards.set(rand, temp1);
			}
			
			// Shows the rotating shuffle icon for 2000 ms.
			m_nShuffleTime = 2000;
			m_fShuffleAngle = 0;
		}
		
	}
	
	/**
	 * Returns true without consulting any state.
	 */
	public static boolean gameEnded(){
		return true;
	}
	
	/**
	 * Centered on the 800x480 board, with the offset added on both sides to fill the screen edges.
	 */
	public static void RenderBackground()
	{
		CGEngineRenderer.RenderTexture(m_bgTexture,
									400,
									240,
									800+CGEngineRenderer.m_fScreenOffsetX*2,
									480+CGEngineRenderer.m_fScreenOffsetY*2);
	}
	
	/**
	 * Draw order, back to front: deck bottom, discards, table cards, chips, card back, deck top,
	 * shuffle icon, then player and dealer.
	 */
	public static void RenderAll()
	{
		int size = m_UsedCards.size();
		CGEngineRenderer.RenderTexture(m_DeckBottomTexture, 820f, 20f, 256, 128, (float) (m_fDeckAngle/180.0*Math.PI), 1.35f);
		boolean drawOnPlace = false;
		int i = 0;
		// Discards still flying are all drawn, but of those that have landed only the first is
		// drawn, as they stack on one spot.
		for(i=0; i<size; i++)
		{
			BlackjackCard temp = m_UsedCards.get(i);
			if( !temp.onBoard )
			{
				temp.RenderShadow();
				temp.Render();
			}
			else if( !drawOnPlace )
			{
				temp.RenderShadow();
				temp.Render();
				drawOnPlace = true;
			}
		}
		
		size = m_InUseCards.size();
		for(i=0; i<size; i++)
		{
			BlackjackCard temp = m_InUseCards.get(i);
			temp.RenderShadow();
			temp.Render();
		}
				
		size = m_Bet.size();
		for(i=0; i<size; i++)
		{
			m_Bet.get(i).Render();
		}
		
		//deck
		
		CGEngineRenderer.RenderTexture(BlackjackCard.cardBackTexture,
				732,
				70,
				128,
				181,
				(float) (m_fDeckAngle/180.0*Math.PI),
				0.85f);
		
		CGEngineRenderer.RenderTexture(m_DeckTopTexture, 820f, 20f, 256, 128, (float) (m_fDeckAngle/180.0*Math.PI), 1.35f);
		
		if(m_nShuffleTime > 0)
		{
			CGEngineRenderer.RenderTexture(m_ShuffleTexture,
									730,
									70,
									80,
									80,
									m_fShuffleAngle/57.29578f,
									1.0f);
		}
				
		BlackjackPlayer.Render();
		BlackjackDealer.Render();	
	}
	
	public static void AddToBet(BlackjackChip chip)
	{
		m_Bet.add(chip);
		GetBetMoney();
	}
	
	/**
	 * Sends only the chips of the given hand to the dealer, then refreshes the bet total.
	 */
	public static void BetToDealer(int deck)
	{
		for(int i = 0; i < m_Bet.size(); ++i)
		{
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy || temp.m_nDeck != deck) continue;
			temp.MoveTo(BlackjackDealer.chipX, BlackjackDealer.chipY);
			temp.m_bDestroy = true;
		}
		GetBetMoney();
	}
	
	/**
	 * Takes half the stake, rounded up, from the wallet, then hands all chips to the dealer.
	 */
	public static void BetHalfToDealer(){
		CGUserCareer.m_nMoney -= (m_nBetMoney+1) / 2;
		BetToDealer();
	}
	
	public static void BetToDealer()
	{
		for(int i=0; i<m_Bet.size(); i++)
		{
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy) continue;
			temp.MoveTo(BlackjackDealer.chipX, BlackjackDealer.chipY);
			temp.m_bDestroy = true;
		}
		GetBetMoney();
	}
	
	public static void BetToPlayer()
	{
		for(int i=0; i<m_Bet.size(); i++)
		{
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy) continue;
			int posID = 3;
			if(temp.GetValue() >= HudScreen.startValue && temp.GetValue() < (HudScreen.startValue+6))
				posID = temp.GetValue()-HudScreen.startValue;
			temp.MoveTo(BlackjackPlayer.chipX[posID], BlackjackPlayer.chipY[posID]);
			temp.m_bDestroy = true;
			CGUserCareer.m_nMoney += temp.GetMoney();
		}
		GetBetMoney();
	}
	/**
	 * All chips fly back to their slots, but only half their sum, rounded up, is credited: 25
	 * gives 13.
	 */
	public static void BetHalfToPlayer()
	{
		int total = 0;
		for(int i = 0; i < m_Bet.size(); i++)
		{
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy) continue;
			int posID = 3;
			if(temp.GetValue() >= HudScreen.startValue && temp.GetValue() < (HudScreen.startValue+6))
				posID = temp.GetValue()-HudScreen.startValue;
			temp.MoveTo(BlackjackPlayer.chipX[posID], BlackjackPlayer.chipY[posID]);
			temp.m_bDestroy = true;
			total += temp.GetMoney();
		}
		CGUserCareer.m_nMoney += (total+1)/2;
		GetBetMoney();
	}
	
	/**
	 * Sums chips not being destroyed and stores the result in m_nBetMoney.
	 */
	public static int GetBetMoney(){
		int money = 0;
		for(int i=0; i<m_Bet.size(); i++)
		{
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy) continue;
			money += temp.GetMoney();
			
			
		}
		m_nBetMoney = money;
		return money;
	}
	
	/**
	 * Sums the chips of one hand only, leaving m_nBetMoney unchanged.
	 */
	public static int GetBetMoney(int deck) {
		int money = 0;
		for(int i = 0; i < m_Bet.size(); ++i) {
			BlackjackChip temp = m_Bet.get(i);
			if(temp.m_bDestroy || temp.m_nDeck != deck) continue;
			money += temp.GetMoney();
		}
		
		return money;
	}
	
	
	/**
	 * For each index i, searches from i+1 for a card whose GetRank equals orderedRanks[i]-1 and
	 * swaps it to position i, so the top of the draw pile follows the given ranks, each one higher
	 * than GetRank.
	 */
	public static void ApplyExternalOrder(int[] orderedRanks)
	{
		
		for(int i = 0 ; i < orderedRanks.length ; i++)
		{
			int swapCandidate = i+1;
			while(  swapCandidate < m_Cards.size() )
			{
				BlackjackCard candidateCard = m_Cards.elementAt(swapCandidate);
				if( candidateCard.GetRank() == orderedRanks[i]-1 )
					break;
				
				swapCandidate++;
			}
			
			BlackjackCard temp1 = m_Cards.get(i);
			m_Cards.set(i, m_Cards.get(swapCandidate));
			m_Cards.set(swapCandidate, temp1);
		}
	}
	
	
	/**
	 * Reports IsInGame, which is true from StartNextRound until EndRound or Reset.
	 */
	public static boolean IsEndRound()
	{
		return IsInGame;
	}
}
