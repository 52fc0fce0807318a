/*
 * Models a betting chip that slides in a straight line to a target and plays one of four chip
 * sounds when it lands. m_nValue is an index into the value table, so it selects both the
 * denomination and the texture. Initialize must load the textures before any Render.
 */
package dormerix.project_gameplay;

import dormerix.core.MathExt;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.SoundEngine;

public class BlackjackChip {

	public static CGTexture[] chipTexture, chipInactiveTexture;
	public static final int chipSize = 70;
	public static final float moveSpeed = 3000;

	public float m_fX,m_fY;
	public float m_fDestX, m_fDestY;
	public int m_nValue;
	public int m_nDeck;
	
	public boolean onBoard;
	public boolean m_bDestroy;

	/**
	 * These are indexes into value, not amounts: m_nChipValue_25 is 3, and value[3] is 25.
	 */
	public static final int m_nChipValue_1 = 0;
	public static final int m_nChipValue_5 = 1;
	public static final int m_nChipValue_10 = 2;
	public static final int m_nChipValue_25 = 3;
	public static final int m_nChipValue_50 = 4;
	public static final int m_nChipValue_100 = 5;
	public static final int m_nChipValue_500 = 6;
	public static final int m_nChipValue_1000 = 7;
	public static final int m_nChipValue_2000 = 8;
	
	public static final int value[] = {
		1,
		5,
		10,
		25,
		50,
		100,
		500,
		1000,
		2000,
		5000,
		10000,
		50000
	};

	/**
	 * Loads two textures per denomination, a plain one and an "_n" variant, each named by its
	 * amount.
	 */
	public static void Initialize() {
		chipTexture = new CGTexture[value.length];
		chipInactiveTexture = new CGTexture[value.length];

		for (int i = 0; i < chipTexture.length; i++) {
			chipTexture[i] = TextureManager.CreateFilteredTexture("/menu/" + value[i] + ".png");
			chipInactiveTexture[i] = TextureManager.CreateFilteredTexture("/menu/" + value[i] + "_n.png");
		}
	}

	public void Init(int val, int deck, float x, float y) {
		m_nValue = val;
		m_nDeck = deck;
		m_bDestroy = false;
		
		SetPosition(x, y);
	}
	
	public void SetPosition(float x, float y) {
		m_fX = x;
		m_fY = y;
		
		m_fDestX = x;
		m_fDestY = y;
	}

	public void MoveTo(float x, float y) {
		onBoard = false;
		
		m_fDestX = x;
		m_fDestY = y;
	}
	
	/**
	 * Uses the same straight-line easing as BlackjackCard but has no delay, flip or rotation.
	 * Example: a trip of 0 in x and 200 in y gives dx 0 and dy 1, so only y advances.
	 */
	public void Update(int nDeltaTimeInMs) {
		if (!onBoard) {
        	// Move the chip to destination position lineary
        	
        	float deltaTimeInSec = (float)nDeltaTimeInMs / 1000;
        	float dx = Math.abs(m_fDestX - m_fX);
        	float dy = Math.abs(m_fDestY - m_fY);

        	if (dx >= dy) {
        		dy /= dx;
        		dx = 1;
        	} else {
        		dx /= dy;
        		dy = 1;
        	}
        	
        	m_fX =  MathExt.Lerp(m_fX, m_fDestX, dx * deltaTimeInSec * moveSpeed);
        	m_fY =  MathExt.Lerp(m_fY, m_fDestY, dy * deltaTimeInSec * moveSpeed);
        	
        	// The landing sound plays once, on the frame the destination is reached exactly.
        	if (m_fX == m_fDestX && m_fY == m_fDestY) {
        		// on board
				PlaySound();
        		onBoard = true;
        	}
		}
	}

	public int GetValue() {
		return m_nValue;
	}

	public int GetMoney() {
		return value[m_nValue];
	}

	/**
	 * Tests a square of side chipSize centred on the chip. r is 35, from integer 70 / 2, and edge
	 * points count as hits.
	 */
	public boolean IsCollision(int x, int y) {
		float r = chipSize / 2;
		return (x >= m_fX - r && x <= m_fX + r && y >= m_fY - r && y <= m_fY + r);
	}

	public void Render() {
		CGEngineRenderer.RenderTexture(chipTexture[m_nValue], m_fX, m_fY, chipSize, chipSize);
	}

	/**
	 * An index at or past the end of the table yields 0 instead of an array error.
	 */
	public static int GetMoney(int chip) {
		return chip >= value.length? 0 : value[chip];
	}
	
	/**
	 * Four chip channels are tried in order. If all are busy, no sound plays.
	 */
	public static void PlaySound() {
		if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eChip1))
			 CGSoundSystem.Play(CGSoundSystemEnums.eChip1, false);
		else if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eChip2))
			 CGSoundSystem.Play(CGSoundSystemEnums.eChip2, false);
		else if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eChip3))
			 CGSoundSystem.Play(CGSoundSystemEnums.eChip3, false);
		else if (!SoundEngine.IsPlaying(CGSoundSystemEnums.eChip4))
			 CGSoundSystem.Play(CGSoundSystemEnums.eChip4, false);
	}
}
