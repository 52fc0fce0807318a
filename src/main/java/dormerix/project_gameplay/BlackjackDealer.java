package dormerix.project_gameplay;

import dormerix.project_gui.HudScreen;

import java.util.Vector;

public class BlackjackDealer {

	public static final int positionX = 400;
	public static final int positionY = 100;

	public static final int chipX = 300;
	public static final int chipY = -100;
	
	public static Vector<BlackjackCard> m_Cards = new Vector<BlackjackCard>();
	public static boolean m_bIsBlackjack = false;
	/**
	 * Index 0 is the total with aces high where allowed, and index 1 is the lowest total.
	 */
	public static int[] cardsValue = new int[2];
	
	public static BlackjackSign m_Sign;
	
	private static boolean showCard = false;
	private static boolean canTakeInsurance = false;
	private static boolean canGiveInsurance = false;
	
	
	public static void GetCard(boolean faceup) {
		BlackjackCard temp = BlackjackBoard.GetNextCard();
		
		temp.Flip(faceup);
		
		m_Cards.add(temp);
		
		// Create new sign when first card added
		if (m_Sign == null) {
			m_Sign = new BlackjackSign();			
			// Created once with the first card and cleared by Reset.
			m_Sign.Init(BlackjackSign.m_nTypeNormal, positionX + 108, positionY - 44);
		}
		
		SetMove();
	}
	
	public static boolean CanTakeInsurance() {
		return canTakeInsurance;
	}
	
	public static boolean CanGiveInsurance() {
		return canGiveInsurance;
	}
	
	
	public static void UpdateCardsValue() {
	// Update card value and process blackjack
		if (m_Cards.size() > 0) {
			cardsValue[0] = BlackjackCard.GetBlackjackValue(m_Cards, true);
			cardsValue[1] = BlackjackCard.GetBlackjackValue(m_Cards, false);
		}
		
		// Only a two-card 21 counts, and the flag then stays set until Reset.
		if ((!m_bIsBlackjack) && (cardsValue[0] == 21) && (m_Cards.size() == 2)) {
			// Blackjack (dealer)
			m_bIsBlackjack = true;
		}
		
		// Insurance is offered when the second dealt card is an ace. The size check guards get(1).
		canTakeInsurance = (m_Cards.size() == 2) && (m_Cards.get(1).GetRank() == 0);
		canGiveInsurance = canTakeInsurance && m_bIsBlackjack && GameSettings.GetCardCounting() == BlackjackCardCounting.Default; 
	}
	
	private static void SetMove() {
		int size = m_Cards.size();
		// Integer division narrows the spread as cards are added. size 2 gives spaceX 35 and an angle
		// step of 7, with cards at x 382.5 and 417.5. size 3 gives 23 and 5.
		float spaceX = 70 / size;
		float spaceY = 0 / size;
		float spaceAngle = 15 / size;
		float startAngle = -(size - 1) / 2.0f * spaceAngle;
		float startX = positionX -  (size - 1) / 2.0f * spaceX;
		
		for (int i = 0; i < size; i++) {
			m_Cards.get(i).MoveTo(startX + i * spaceX, positionY - i * spaceY);
			m_Cards.get(i).RotateTo(startAngle + i * spaceAngle);
		}
	 }
	
	public static void Update(int nDeltaTimeInMs) {
		UpdateCardsValue();
		if (m_Sign != null)
			m_Sign.Update(nDeltaTimeInMs);
		
		if ((!BlackjackPlayer.playerMove) && BlackjackBoard.m_bOnBoard && (BlackjackBoard.m_nGetCardDelay <= 0)) {
			// If it's Dealer's move
			// Set value for the sign
			if (m_Sign != null)
				m_Sign.SetValue(cardsValue[0], cardsValue[1]);
			
			// Get next card or check who has won
			if (!showCard) {
				// Reveals the first card once, so at least one dealer card must exist here.
				m_Cards.get(0).Flip(true);
				showCard = true;
			}
				
			// Stands on 17 or more, but hits a soft 17 (max 17, min 7) when that setting is on.
			if (
					(BlackjackPlayer.m_bIsBlackjack) || 
					((cardsValue[0] >= 17) && ((!GameSettings.GetEnabledDealersSoft17()) || (cardsValue[0] != 17) || (cardsValue[1] != 7))) || 
					(BlackjackPlayer.isInsurance) ||
					(BlackjackPlayer.isSurrender)
			)
				BlackjackBoard.CheckRound();
			else {
				System.out.println("Actions: [Dealer] Getting card");
				GetCard(true);
			}
		}			
	}

	public static void Render() {
		if (!showCard || (cardsValue[0] <= 0))
			return;
	
		// Show sign & blackjack value
		if (m_Sign != null)
			m_Sign.Render();
		
		// Show the blackjack sign?		
		if (m_bIsBlackjack) {
			// The banner waits until every card has arrived.
			boolean onBoard = true;
			
			for (int i = 0; i < m_Cards.size(); i++)
				if (!m_Cards.get(i).onBoard) {
					onBoard = false;
					break;
				}
			
			if (onBoard) {
				// Dealer has blackjack. Show sign to notify ;D
				m_Sign.m_nType = BlackjackSign.m_nTypeBlackjack;
				// Player has blackjack too. Do nothing (PUSH)
				if (BlackjackPlayer.m_bIsBlackjack)
					return;
				CGEngineRenderer.RenderTexture(BlackjackSign.m_Blackjack, positionX, positionY, BlackjackSign.m_nBlackjackSize*2, BlackjackSign.m_nBlackjackSize);
			}
		}		
	}
	
	public static void Reset() {
		m_Cards.removeAllElements();
		m_Cards.clear();
		showCard = false;
		
		m_Sign = null;
		m_bIsBlackjack = false;
		
		cardsValue[0] = 0;
		cardsValue[1] = 0;
	}
	
	public static void AddChip(int money, int deck) {
		HudScreen.SetWinMoney(money);
		// Pay out greedily, starting with the biggest chip that still fits
		int j = BlackjackChip.value.length - 1;
		// E.g. 130 becomes 100, 25 and 5. The 1 chip always fits, so j never drops below 0.
		while (money > 0) {
			if (BlackjackChip.GetMoney(j) <= money) {						
				BlackjackChip chip = new BlackjackChip();
				chip.Init(j, 0, chipX, chipY);
				int posID;
				// Denominations outside the six HUD slots starting at startValue go to slot 3.
				if (j >= HudScreen.startValue && j < HudScreen.startValue + 6)
					posID = j - HudScreen.startValue;
				else
					posID = 3;
				chip.MoveTo(BlackjackPlayer.chipX[posID], BlackjackPlayer.chipY[posID]);
				chip.m_bDestroy = true;
				CGUserCareer.m_nMoney += chip.GetMoney();
				BlackjackBoard.AddToBet(chip);
				money -= BlackjackChip.GetMoney(j);
			} else
				j--;
		}
	}

}
