/*
 * Models one playing card that slides to a target position, flips by squeezing its drawn width to
 * zero and back, turns toward a target angle, and draws itself from shared static textures.
 * Initialize must run before any Render or UpdateCardSuit, since those read the static texture
 * tables indexed by suit and rank. Update counts down an optional delay, then moves the card. Only
 * once the card rests on the board does Update run a pending flip. Rotation eases in either case.
 * GetBlackjackValue scores a whole hand, taking each card's value from the counting system chosen
 * in GameSettings.
 */
package dormerix.project_gameplay;

import dormerix.core.MathExt;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.SoundEngine;

import java.util.Vector;

class BlackjackCard {

    public static final int height = 153;
    public static final int width = 108;
    /**
     * The shadow is drawn 4% larger than the card in each dimension.
     */
    public static final float shadowSize = 1.04f;
    /**
     * Scaled by frame time and used as the Lerp factor along the longer axis of travel.
     */
    public static final float moveSpeed = 3000.0f;
    public static final float flipSpeed = 50.0f;

    public float m_fX;
    public float m_fY;
    
    public float m_fDestX, m_fDestY;
    
    /**
     * Cleared by MoveTo and set again by Update on arrival. While false, flips wait.
     */
    public boolean onBoard = true;
    
    private boolean faceup = false;
    
    // Heart = 0, Spades = 1, Diamond = 2, Club = 3
    public int suit;
    // Faces: 0 - A, 1-9 - 2-10, 10 - J, 11 - Q, 12 - K
    public int rank;
    
    /**
     * Horizontal draw scale: 1 is full width, 0 is edge-on. The face swaps at 0.
     */
    private float m_fRotationY;
    /**
     * 0 is idle, 1 is shrinking toward edge-on, and 2 is growing back to full width.
     */
    private int m_nRotState;
    // Game logic
    public int m_nAnimationDelay;
    public float m_fAngle;
    public float m_fDestAngle;
    public boolean m_bActive;
    /**
     * The drawn state. It follows m_bActive only when a move finishes, and while false a gray
     * overlay is rendered.
     */
    private boolean active;
    
    static final String[] names = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /**
     * An ace starts at 11 here. GetBlackjackValue lowers it to 1 when needed. J, Q and K count 10.
     */
    private static final int[] blackjackValue = {11, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 10, 10};
    private static CGTexture[][] texture = null;
    public static CGTexture cardBackTexture = null;
    /**
     * Eight back designs. The index comes from GameSettings.GetCardSuit and must lie in 0 to 7.
     */
    private static CGTexture[] m_backTexture = null;
    private static CGTexture texture_shadow = null, texture_inactive = null;

    public BlackjackCard(int nSuit, int nRank) {
        suit = nSuit;
        rank = nRank;

        m_fRotationY = 1.0f;

        // Game logic
        m_nRotState = 0;
        m_nAnimationDelay = 0;

        m_fAngle = 0;
        m_bActive = true;
        active = true;
    }

    /**
     * cardBackTexture starts as design 0 until UpdateCardSuit picks the configured back.
     */
    public static void Initialize() {
        // Create cards textures
        texture = new CGTexture[4][13];
     
        for (int i = 0; i < 13; i++){
            texture[0][i] = TextureManager.CreateTexture("/gameplay/cards/heart_" + names[i] + ".png");
		}
        for (int i = 0; i < 13; i++){
            texture[1][i] = TextureManager.CreateTexture("/gameplay/cards/spades_" + names[i] + ".png");
    	}
        for (int i = 0; i < 13; i++){
            texture[2][i] = TextureManager.CreateTexture("/gameplay/cards/diamond_" + names[i] + ".png");
		}
        for (int i = 0; i < 13; i++){
            texture[3][i] = TextureManager.CreateTexture("/gameplay/cards/club_" + names[i] + ".png");
		}
        cardBackTexture = TextureManager.CreateTexture("/gameplay/cards/back_0.png");
        
        m_backTexture = new CGTexture[8];
        for (int i = 0; i < m_backTexture.length; i++){
        	m_backTexture[i] = TextureManager.CreateTexture("/gameplay/cards/back_" + Integer.toString(i) + ".png");
		}

        texture_shadow = TextureManager.CreateTexture("/gameplay/cards/shadow.png");
        texture_inactive = TextureManager.CreateTexture("/gameplay/cards/card_gray.png");
    }
    
    public static void UpdateCardSuit() {
		int s = GameSettings.GetCardSuit();
		cardBackTexture = m_backTexture[s];
	}

    /**
     * Setting the destination too keeps Update from moving the card. onBoard is left as it is.
     */
    public void SetPosition(float x, float y) {
        m_fX = x;
        m_fY = y;
        
        m_fDestX = x;
        m_fDestY = y;
    }

    /**
     * Clearing onBoard starts movement in Update and holds back any flip until the card lands.
     */
    public void MoveTo(float x, float y) {
        onBoard = false;
        m_fDestX = x;
        m_fDestY = y;
    }

    public void SetAngle(float angle) {
        m_fAngle = angle;
        m_fDestAngle = angle;
    }

    public void RotateTo(float angle) {
        m_fDestAngle = angle;
    }

    public void Update(int nDeltaTimeInMs) {        
        if (m_nAnimationDelay > 0)
            m_nAnimationDelay -= nDeltaTimeInMs;
        else {
            if (!onBoard) {
            	// Move the card to destination position lineary
            	
            	float deltaTimeInSec = (float)nDeltaTimeInMs / 1000;
            	float dx = Math.abs(m_fDestX - m_fX);
            	float dy = Math.abs(m_fDestY - m_fY);

            	// The longer axis gets factor 1 and the shorter its ratio, so both reach the
            	// target together on a straight line. Example: dx 300 and dy 100 give dx 1 and dy
            	// 1/3.
            	if (dx >= dy) {
            		dy /= dx;
            		dx = 1;
            	} else {
            		dx /= dy;
            		dy = 1;
            	}
            	
            	m_fX =  MathExt.Lerp(m_fX, m_fDestX, dx * deltaTimeInSec * moveSpeed);
            	m_fY =  MathExt.Lerp(m_fY, m_fDestY, dy * deltaTimeInSec * moveSpeed);
            	
            	// Arrival is tested by exact float equality, so it depends on Lerp landing exactly
            	// on the destination.
            	if (m_fX == m_fDestX && m_fY == m_fDestY) {
            		// on board
            		onBoard = true;
            		PlaySound();            		
            		// A pending active change is applied only here, so the gray overlay appears or
            		// vanishes as the card lands.
            		if (m_bActive != active)
            			active = !active;
            	}
            } else {
            	// flipping ?
	            if (m_nRotState != 0) {
	                if (m_nRotState == 1) {
	                    m_fRotationY =  MathExt.Lerp(m_fRotationY, 0, (float) nDeltaTimeInMs / 1000 * flipSpeed);
	                    // The face toggles while the card is edge-on, then state 2 grows it back
	                    // showing the other side.
	                    if (m_fRotationY == 0) {
	                        m_nRotState = 2;
	                        faceup = !faceup;
	                         CGSoundSystem.Play(CGSoundSystemEnums.eCardFlip, false);
	                    }
	                } else {
	                    m_fRotationY =  MathExt.Lerp(m_fRotationY, 1, (float) nDeltaTimeInMs / 1000 * flipSpeed);
	                    if (m_fRotationY == 1)
	                        m_nRotState = 0;
	                }
	            }
            }
            
            if (m_fAngle != m_fDestAngle) {
            	// The angle eases toward its target with a factor of 150 per second.
            	m_fAngle =  MathExt.LerpAngle(m_fAngle, m_fDestAngle, (float) nDeltaTimeInMs / 1000 * 150);
            }
        }
    }
    
    /**
     * Example: with Default the offset is 0, so a 5 is worth 5. Under HiLo, rank 4 adds 1, giving
     * 6.
     */
    public int GetValue(BlackjackCardCounting cardCounting) {
    	return GetBaseValue() + cardCounting.GetCardValue(rank);
    }
    
    public int GetValue() {
    	return GetValue(GameSettings.GetCardCounting());
    }
    
    public int GetBaseValue() {
    	return blackjackValue[rank];
    }

    public static int GetBaseValue(int nRank) {
        return blackjackValue[nRank];
    }

    public String GetName() {
        return names[rank];
    }

    public int GetRank() {
        return rank;
    }

    public int GetSuit() {
        return suit;
    }

    public boolean GetFaceup() {
        return faceup;
    }

    /**
     * Ignored while a flip runs. GetFaceup keeps reporting the old side until the midpoint.
     */
    public void Flip() {
        if (m_nRotState == 0) {
            m_nRotState = 1;
            m_fRotationY = 1;
        }
    }
    
    /**
     * Flips only when the requested side differs from the side currently shown.
     */
    public void Flip(boolean bFaceup) {
    	if (bFaceup != faceup)
    		Flip();
    }

    public void Render() {
        // Game logic
        if (faceup) {
        	// m_fAngle is kept in degrees. Dividing by 57.29578 converts it to radians for the
        	// rotated overload.
        	if (m_fAngle == 0)        		
        		CGEngineRenderer.RenderTexture(texture[suit][rank], m_fX, m_fY, width * m_fRotationY, height);
        	else
        		CGEngineRenderer.RenderTexture(texture[suit][rank], m_fX, m_fY, width * m_fRotationY, height, m_fAngle / 57.29578f, 1);
        } else {
        	if (m_fAngle == 0)
        		CGEngineRenderer.RenderTexture(cardBackTexture, m_fX, m_fY, width * m_fRotationY, height);        		
        	else
        		CGEngineRenderer.RenderTexture(cardBackTexture, m_fX, m_fY, width * m_fRotationY, height, m_fAngle / 57.29578f, 1);
        }
        if (!active) {
        	if (m_fAngle == 0)
        		CGEngineRenderer.RenderTexture(texture_inactive, m_fX, m_fY, width * m_fRotationY, height);
        	else
        		CGEngineRenderer.RenderTexture(texture_inactive, m_fX, m_fY, width * m_fRotationY, height, m_fAngle / 57.29578f, 1);
        }        
    }

    public void RenderShadow() {
    	// Drawn 1 pixel lower than the card and scaled by shadowSize, so it peeks out below.
    	if (m_fAngle == 0)
    		CGEngineRenderer.RenderTexture(texture_shadow, m_fX, m_fY + 1, width * m_fRotationY * shadowSize, height * shadowSize);
    	else
    		CGEngineRenderer.RenderTexture(texture_shadow, m_fX, m_fY + 1, width * m_fRotationY * shadowSize, height * shadowSize, m_fAngle / 57.29578f, 1);
    }
    
    /**
     * The first pass sums the non-aces and counts the aces. The second pass values each ace. With
     * maxValue, an ace keeps its GetValue result unless that would leave no room for the aces
     * still to come. Without maxValue, any ace after a nonzero total counts 1.
     */
    public static int GetBlackjackValue(Vector<BlackjackCard> cards, boolean maxValue) {
    	int value = 0;
    	int aces = 0;
    	int size = cards.size();
    	for (int i = 0; i < size; i++) {
    		BlackjackCard card = cards.get(i);
    		// The counting offset is included, so totals shift with the counting system in use.
    		int cardValue = card.GetValue();
    		int cardRank = card.GetRank();
    		
    		// If not ACE -> set its value and count
    		if (cardRank > 0)
    			value += cardValue;
    		else
    			aces++;
    	}
    	
    	for (int i = 0; i < size; i++) {
    	    // Check ACE if exists
    		BlackjackCard card = cards.get(i);
    		int cardValue = card.GetValue();
    		int cardRank = card.GetRank();
    		
    		if (cardRank == 0) {
    			// An ace with nothing counted before it stays 11 in both modes. The aces still to
    			// come count at least 1 each, so A,A,10 gives 12, not 22.
    			aces--;
    			// Example: 9, A, A in max mode. The first ace sees 9 + 1 = 10, below 11, so it
    			// adds 11 to make 20. The second sees 20, so it adds 1 for 21. In min mode the
    			// hand gives 9 + 1 + 1 = 11.
    			if (value + aces >= 11 || (!maxValue && value > 0))
    				cardValue = 1;
    			value += cardValue;
    		}
    	}
    	
    	return value;
    }
    
    /**
     * Two card-sound channels are tried in order. If both are busy, no sound plays.
     */
    public static void PlaySound() {
		if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eCard1))
			 CGSoundSystem.Play(CGSoundSystemEnums.eCard1, false);
		else if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eCard2))
			 CGSoundSystem.Play(CGSoundSystemEnums.eCard2, false);
	}

}
