/*
 * Holds the player's side of a blackjack round as static state shared by every method: up to two
 * hands (a second appears only after a split), their totals, their result signs and whose turn it
 * is. Cards arrive through GetCard from the board, and each arrival re-lays out all hands through
 * SetMove. Update runs every frame: it recomputes the totals, which can end a hand on its own, and
 * passes the totals to the signs. The action methods move activeDeck forward and clear playerMove.
 * CheckRound then settles each hand against the dealer's score, and Render shows the result.
 * Initialize must run before any other call, because the hand vectors stay null until it does, and
 * Reset clears a round without touching the feature flags or the last bet.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.project_gui.HudScreen;

import java.util.Vector;

public class BlackjackPlayer
{
	public static final int positionX = 400;
	public static final int positionY = 310;

	/**
	 * Start positions for chips, indexed by the slot AddChip computes (0 to 5); each chip is
	 * placed here and then slides to the bet area.
	 */
	public static int[] chipX = { 0 + 40, 0 + 110, 0 + 180, 0+250, 0+320, 0+390 };
	public static int[] chipY = { 650 - 250, 650 - 250, 630 - 200, 630 - 180, 630 - 180, 630 - 180 };

	public static final int cardAngle = 15;
	public static final int cardSpaceX = 70;
	public static final int cardSpaceY = 0;

	public static final int deckSpace = 250;
	
	public static final int maxDeck = 2;
	/**
	 * One vector per hand; slot 1 is filled only by ActionSplit, and every element is null until
	 * Initialize runs.
	 */
	public static Vector<BlackjackCard>[] m_Cards = new Vector[maxDeck];
	/**
	 * One sign per hand index that has received a card; GetCard creates them on demand, so the
	 * list can be shorter than numOfDeck.
	 */
	public static Vector<BlackjackSign> m_Signs = new Vector<BlackjackSign>();

	public static boolean m_bIsBlackjack = false;
	
	public final static int m_nRoundState_Win = 1;
	public final static int m_nRoundState_Fail = 2;
	public final static int m_nRoundState_Draw = 3;
	public final static int m_nRoundState_Bust = 4;
	public final static int m_nRoundState_Surrender = 5;
	/**
	 * 0 means the hand is not settled yet; CheckRound sets a result code and Render maps it to a
	 * sign type.
	 */
	public static int[] roundState = new int[maxDeck];

	public static boolean playerMove = true;

	/**
	 * Per hand, the totals GetBlackjackValue returns for the flag true (index 0) and false (index
	 * 1); index 0 is the total used for the auto stay and for settling.
	 */
	public static int[][] cardsValue = new int[maxDeck][2];
	public static int numOfDeck = 1;
	public static int activeDeck = 0;

	
	
	public static boolean isDouble = false;
	public static boolean isSplit = false;
	public static boolean isInsurance = false;
	public static boolean isSurrender = false;
	public static boolean isDoubledBet = false;
	
	public static int LastBetMoney = 0;
	public static void SetLastBetMoney(int money)
	{
		// Capped at the table maximum, so a later double cannot push the remembered bet past it.
		LastBetMoney = Math.min(money, BlackjackBoard.m_nMaxBet);
	}
	
	public static int GetActualLastBetMoney()
	{
		int bet = LastBetMoney;
		// When the doubled-bet setting is off, the doubled amount is halved and rounded up, e.g.
		// 75 becomes (75+1)/2 = 38.
		if(!GameSettings.GetEnabledDoubledBetStay() && isDoubledBet)
		{
			bet = (LastBetMoney + 1) / 2;
		}
		return  Math.min(bet, BlackjackBoard.m_nMaxBet);
	}
	

	public static void Initialize()
	{
		for(int i = 0; i < maxDeck; i++)
			m_Cards[i] = new Vector<BlackjackCard>();
	}

	public static void GetCard(int deck)
	{
		BlackjackCard temp = BlackjackBoard.GetNextCard();
		temp.Flip(true);
		m_Cards[deck].add(temp);
		// Creates signs until one exists for this index; a first card dealt to hand 1 while only
		// sign 0 exists adds exactly one sign.
		while(deck+1 > m_Signs.size())
		{
			BlackjackSign sign = new BlackjackSign();
			sign.Init(BlackjackSign.m_nTypeNormal, 508, 266);
			m_Signs.add(sign);
		}
		// Every new card re-lays out all hands, because the card spacing depends on how many cards
		// a hand holds.
		SetMove();
	}

	public static void UpdateCardsValue()
	{
		for(int i = 0; i < numOfDeck; i++)
		{
			cardsValue[i][0] = BlackjackCard.GetBlackjackValue(m_Cards[i], true);
			cardsValue[i][1] = BlackjackCard.GetBlackjackValue(m_Cards[i], false);
			// A total of 21 overwrites the second value, so the sign shows a single number instead
			// of a pair.
			if(cardsValue[i][0] == 21)
				cardsValue[i][1] = cardsValue[i][0];
		}

		//auto stay
		if(activeDeck < numOfDeck)
		{
			// A total of 21 or more ends the active hand. A two-card 21 on the only hand sets the
			// blackjack flag and ends the whole turn without moving activeDeck; any other case
			// stays and moves to the next hand.
			if(cardsValue[activeDeck][0] >= 21)
			{
				if(!m_bIsBlackjack && numOfDeck == 1 && cardsValue[0][0] == 21 && m_Cards[0].size() == 2)
				{
					m_bIsBlackjack = true;
					playerMove = false;
				}
				else
				{
					ActionStay();
				}
			}
		}
	}
	
	private static void SetMove()
	{
		// Centres the hands on positionX: one hand starts at 400, and two hands start at 400 -
		// 0.5*250 = 275, so they sit at 275 and 525.
		float startPos = positionX - ((numOfDeck-1)/2.0f)*deckSpace;

		for(int i = 0; i < numOfDeck; i++)
		{
			int size = m_Cards[i].size();

			boolean active;
			float spaceX, spaceY, spaceAngle, startAngle, posX;

			// Once the turn is over, every hand is drawn fanned like the active one.
			if(activeDeck == i || !playerMove)
			{
				// These are integer divisions: with 3 cards, spaceX = 70/3 = 23 and spaceAngle =
				// 15/3 = 5, and startAngle = -5 gives angles of -5, 0 and 5.
				spaceX = cardSpaceX/size;
				spaceY = cardSpaceY/size;
				spaceAngle = cardAngle/size;
				startAngle = -((size-1)/2.0f)*spaceAngle;
				posX = i*deckSpace + startPos - ((size-1)/2.0f)*spaceX;
				active = true;
			}
			else
			{
				// inactive decks are drawn tighter and without fanning
				spaceX = 20/size;
				spaceY = cardSpaceY/size;
				spaceAngle = 0;
				startAngle = 0;
				posX = i*deckSpace + startPos - ((size-1)/2.0f)*spaceX;
				active = false;
			}

			// The guard covers hands that are laid out before their sign exists, for example right
			// after Reset empties m_Signs.
			if( m_Signs.size() > i )
				m_Signs.get(i).MoveTo(i*deckSpace + startPos + 108, 266);

			for(int c = 0; c < size; c++)
			{
				BlackjackCard tempCard = m_Cards[i].get(c);
				tempCard.MoveTo( /*x*/c*spaceX + posX, /*y*/ positionY - c*spaceY );
				tempCard.RotateTo( c*spaceAngle + startAngle );
				tempCard.m_bActive = active;
			}
		}
	}

	public static void Update(int nDeltaTimeInMs)
	{
		// Recomputing the totals here is also what triggers the auto stay each frame.
		UpdateCardsValue();
		for(int i = 0; i < m_Signs.size(); i++)
		{
			if(BlackjackBoard.m_bOnBoard)
				m_Signs.get(i).SetValue(cardsValue[i][0], cardsValue[i][1]);

			m_Signs.get(i).Update(nDeltaTimeInMs);
		}
	}

	public static void Reset()
	{
		for(int i = 0; i < maxDeck; i++)
		{
			// The double/split/insurance/surrender flags, isDoubledBet and LastBetMoney are left
			// alone; ResetFeaturesState and StartNextRound clear those.
			m_Cards[i].clear();
			cardsValue[i][0] = 0;
			cardsValue[i][1] = 0;
			roundState[i] = 0;
		}
		m_Signs.clear();
		numOfDeck = 1;
		activeDeck = 0;
		playerMove = true;
		m_bIsBlackjack = false;
	}

	public static void Render()
	{

		float startPos = positionX - ((numOfDeck-1)/2.0f)*deckSpace;
		for(int i = 0; i < numOfDeck; i++)
		{
			// Surrender has no sign of its own and uses the draw sign.
			if(roundState[i] != 0)
			{
				if (roundState[i] == m_nRoundState_Win)
					m_Signs.get(i).m_nType = BlackjackSign.m_nTypeWin;
				else if (roundState[i] == m_nRoundState_Fail)
					m_Signs.get(i).m_nType = BlackjackSign.m_nTypeFail;
				else if (roundState[i] == m_nRoundState_Bust)
					m_Signs.get(i).m_nType = BlackjackSign.m_nTypeBust;					
				else if (roundState[i] == m_nRoundState_Draw || roundState[i] == m_nRoundState_Surrender)
					m_Signs.get(i).m_nType = BlackjackSign.m_nTypeDraw;	
			}			
		}

		int size = m_Signs.size();
		for( int i = 0; i < size; i++ )
			m_Signs.get(i).Render();
		
    	// Sign 0 switches to the blackjack type, which BlackjackSign.Render draws nothing for, and
    	// the large logo takes its place once every card of hand 0 has landed.
    	if(m_bIsBlackjack && !BlackjackDealer.m_bIsBlackjack)
		{
			// show the blackjack logo only once all player cards have landed
			boolean cardsOnBoard = true;
			for(int i = 0; i < m_Cards[0].size(); i++ )
			{
				if( !m_Cards[0].get(i).onBoard )
				{
					cardsOnBoard = false;
					break;
				}
			}
			
			if(cardsOnBoard)
			{
				m_Signs.get(0).m_nType = BlackjackSign.m_nTypeBlackjack;
				if(BlackjackDealer.m_bIsBlackjack)
					return;
				
				CGEngineRenderer.RenderTexture( BlackjackSign.m_Blackjack, positionX, positionY, BlackjackSign.m_nBlackjackSize*2, BlackjackSign.m_nBlackjackSize );
			}	
		}
	}

	public static void ResetFeaturesState()
	{
		System.out.println("Actions: [Player] Reset buttons feature states");
		isInsurance = false;
		isSurrender = false;
		isDouble = false;
		isSplit = false;
	}
	
	/**
	 * The bust checks run before the score comparisons, so both hands over 21 count as a draw.
	 * Equal totals of 21 or less are a push, so 19 vs 22 wins, 23 vs 20 loses and 18 vs 18 draws.
	 * A loss moves the bet to the dealer and reports a negative win amount; a win adds chips worth
	 * the bet through BlackjackDealer.AddChip.
	 */
	public static void CheckRound(int deck, int dealerScore)
	{
		if(m_bIsBlackjack || m_Cards[deck].size() <= 0)
			return;
		
		if (cardsValue[deck][0] > 21 && dealerScore > 21)//draw
		{
			roundState[deck] = m_nRoundState_Draw;

			CGSoundSystem.Play( CGSoundSystemEnums.eFail, false );
			
        	Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_BUSTS);
        	Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_BUSTS);            
        	            
        	Log.DEBUG_LOG(92,"Result: Player bust dealer bust");            
        	
    	} 
		else if (cardsValue[deck][0] > 21 && dealerScore <= 21)//fail
		{
			HudScreen.SetWinMoney(-BlackjackBoard.GetBetMoney(deck));
			BlackjackBoard.BetToDealer(deck);
			
			CGSoundSystem.Play( CGSoundSystemEnums.eFail, false );
			
			roundState[deck] = m_nRoundState_Fail;
			
        	Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_BUSTS);
        	Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_WINS);            
        	            
        	Log.DEBUG_LOG(92,"Result: Player bust dealer wins");

		} 
		else if (cardsValue[deck][0] <= 21 && dealerScore > 21)//win
		{
			BlackjackDealer.AddChip(BlackjackBoard.GetBetMoney(deck), deck);
			
			CGSoundSystem.Play( CGSoundSystemEnums.eWin, false );

			roundState[deck] = m_nRoundState_Win;

        	Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_WINS);
        	if (isDouble)
        		Statistics.UpdateStatCounter(Statistics.COUNTER_DOUBLES_WON);
        	if (isSplit)
        		Statistics.UpdateStatCounter(Statistics.COUNTER_SPLITS_WON);
        	Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_BUSTS);            
        	            
        	Log.DEBUG_LOG(92,"Result: Player wins dealer bust");
        	
		} 
		else if (cardsValue[deck][0] == dealerScore)//draw
		{
			roundState[deck] = m_nRoundState_Draw;

			CGSoundSystem.Play( CGSoundSystemEnums.eFail, false );
        	Statistics.UpdateStatCounter(Statistics.COUNTER_PUSHES);            
        	            
        	Log.DEBUG_LOG(92,"Result: Player draw no bust dealer draw no bust");            
        	
		} 
		else if (cardsValue[deck][0] > dealerScore)//win
		{
			BlackjackDealer.AddChip(BlackjackBoard.GetBetMoney(deck), deck);
			
			CGSoundSystem.Play( CGSoundSystemEnums.eWin, false );

			roundState[deck] = m_nRoundState_Win;
			
        	Statistics.UpdateStatCounter(Statistics.COUNTER_PLAYER_WINS);
        	if (isDouble)
        		Statistics.UpdateStatCounter(Statistics.COUNTER_DOUBLES_WON);
        	if (isSplit)
        		Statistics.UpdateStatCounter(Statistics.COUNTER_SPLITS_WON);
        	            
        	Log.DEBUG_LOG(92,"Result: Player wins dealer no bust");            
        	
		} 
		else if (cardsValue[deck][0] < dealerScore)//fail
		{			
			HudScreen.SetWinMoney(-BlackjackBoard.GetBetMoney(deck));
			BlackjackBoard.BetToDealer(deck);
			
			CGSoundSystem.Play( CGSoundSystemEnums.eFail, false );

			roundState[deck] = m_nRoundState_Fail;
			
    		Statistics.UpdateStatCounter(Statistics.COUNTER_DEALER_WINS);            
        	            
        	Log.DEBUG_LOG(92,"Result: Player no bust dealer wins");
        	
		}
	}

	/**
	 * True if any non-empty hand lost.
	 */
	public static boolean IsFail()
	{
		for (int i=0; i < m_Cards.length; i++)
		{
			if ((m_Cards[i].size() > 0) && (roundState[i] == m_nRoundState_Fail))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares against both slots of m_Cards, so this returns true only when two hands exist and
	 * both lost.
	 */
	public static boolean IsTotalFail()
	{
		int nFailCount = 0;
		for (int i=0; i < m_Cards.length; i++)
		{
			if ((m_Cards[i].size() > 0) && (roundState[i] == m_nRoundState_Fail))
			{
				nFailCount++;
			}
		}
		return (nFailCount == m_Cards.length);
	}

	public static void ActionHit()
	{
		if(playerMove)
		{
			GetCard(activeDeck);
		}
	}

	public static void ActionStay()
	{
		if(playerMove)
		{
			// Moving past the last hand ends the player's turn.
			activeDeck++;
			if(activeDeck >= numOfDeck)
				playerMove = false;
			SetMove();
		}
	}

	public static void ActionDouble()
	{
		if(playerMove)
		{
			// Draws exactly one card, puts a second bet on the active hand and then stays;
			// isDoubledBet later halves the amount GetActualLastBetMoney returns.
			if(CanDouble())
			{
				GetCard(activeDeck);
				AddChip(BlackjackBoard.m_nBetMoney, activeDeck);
				isDoubledBet = true;
				ActionStay();

				Statistics.UpdateStatCounter(Statistics.COUNTER_DOUBLES);

				isDouble = true;
			}
		}
	}

	public static void ActionSplit()
	{
		if(playerMove && CanSplit())
		{
			// The second card moves to the free slot numOfDeck, each hand then draws one card, and
			// the new hand gets its own bet before numOfDeck counts it.
			BlackjackCard firstCard = m_Cards[activeDeck].get(0);
			BlackjackCard secondCard = m_Cards[activeDeck].get(1);
			m_Cards[numOfDeck].add(secondCard);
			m_Cards[activeDeck].remove(1);
			GetCard(activeDeck);
			GetCard(numOfDeck);
			AddChip(BlackjackBoard.m_nBetMoney, numOfDeck);
			numOfDeck++;

			// The totals are zeroed so the signs show no stale value (a sign with a value of 0 is
			// not drawn) until the next Update recomputes them.
			for(int i = 0; i < numOfDeck; i++)
			{
				cardsValue[i][0] = 0;
				cardsValue[i][1] = 0;
			}
			for( int i = 0; i < m_Signs.size(); i++ )
				m_Signs.get(i).SetValue(cardsValue[i][0], cardsValue[i][1]);

			SetMove();

			// Splitting cards of rank 0 ends the turn right after the split.
			if(firstCard.GetRank() == 0)
				playerMove = false;

			Statistics.UpdateStatCounter(Statistics.COUNTER_SPLITS);

			isSplit = true;
		}
	}

	public static boolean CanDouble()
	{
		// Only the first two cards of an unsplit hand can be doubled, and the player must be able
		// to cover a second bet.
		return CGUserCareer.m_nMoney >= BlackjackBoard.m_nBetMoney && m_Cards[0].size() == 2 && m_Cards[1].size() == 0;
	}

	public static boolean CanSplit()
	{
		// The short-circuit order checks size == 2 before get(0) and get(1), so those calls never
		// go out of range.
		return CGUserCareer.m_nMoney >= BlackjackBoard.m_nBetMoney && numOfDeck < maxDeck  && m_Cards[activeDeck].size() == 2  && m_Cards[numOfDeck].size() == 0 && m_Cards[activeDeck].get(0).GetRank() == m_Cards[activeDeck].get(1).GetRank();
	}

	public static boolean CanInsurance()
	{
		// Insurance costs half the bet rounded up, e.g. a bet of 25 costs 13.
		return BlackjackDealer.CanTakeInsurance()&&  numOfDeck == 1 && CGUserCareer.m_nMoney >= (BlackjackBoard.m_nBetMoney+1)/2;
	}
	
	
	public static void ActionInsurance()
	{
		if(playerMove)
		{
			// The cost is taken straight from the player's money with no chip placed, and the turn
			// ends.
			int insurance = BlackjackBoard.GetBetMoney();
			insurance = (insurance+1)/2;
			CGUserCareer.m_nMoney -= insurance;
			System.out.println("Actions: [Player] Action Insurance Used");
			isInsurance = true;
			playerMove = false;
		}
	}

	public static boolean CanSurrender()
	{
		// A bet of 1 cannot be surrendered.
		return BlackjackBoard.m_nBetMoney>1 && m_Cards[0].size() == 2 && m_Cards[1].size() == 0;
	}
	
	public static void ActionSurrender()
	{
		if(playerMove)
		{
			System.out.println("Actions: [Player] Action surrender used");
			isSurrender = true;
			playerMove = false;
		}
	}	

	/**
	 * Greedy split into chips: starting from the highest chip index, it places the largest chip
	 * not above the remaining amount and moves down an index when a chip is too large. Each chip
	 * is taken from the player's money, added to the bet and sent to a random spot within half of
	 * m_nBetSize of the bet centre, since nextInt(10)/10 - 0.5 ranges from -0.5 to 0.4.
	 */
	public static void AddChip(int money, int deck)
	{
		int value = money;
		int id = BlackjackChip.value.length - 1;
		while(value > 0)
		{
			if(BlackjackChip.GetMoney(id) <= value)
			{
				float betX = BlackjackBoard.m_nBetPositionX + ((RandSync.nextInt(10)/10.0f)-0.5f)*BlackjackBoard.m_nBetSize;
				float betY = BlackjackBoard.m_nBetPositionY + ((RandSync.nextInt(10)/10.0f)-0.5f)*BlackjackBoard.m_nBetSize;

				BlackjackChip chip = new BlackjackChip();
				int posID;
				// Chip indexes in the six slots starting at HudScreen.startValue fly in from their
				// own slot; any other index starts from slot 3.
				if (id >= HudScreen.startValue && id < (HudScreen.startValue+6))
				{
					posID = id - HudScreen.startValue;
				}
				else 
				{ 
					posID = 3;
				}
				chip.Init(id, deck, chipX[posID], chipY[posID]);
				chip.MoveTo(betX, betY);
				CGUserCareer.m_nMoney -= chip.GetMoney();
				BlackjackBoard.AddToBet(chip);
				value -= BlackjackChip.GetMoney(id);
			}
			else
			{
				id--;
			}
		}
	}
	
	public static void StartNextRound()
	{
		isDoubledBet = false;
		LastBetMoney = 0;
	}
}
