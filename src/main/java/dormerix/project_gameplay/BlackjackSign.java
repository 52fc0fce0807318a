/*
 * Draws a badge with a hand's total, or two totals as "a/b", plus a result banner once the hand is
 * settled, and glides it toward a target at a fixed speed. BlackjackPlayer creates one per hand
 * and sets its position, type and values; the static Initialize must load the textures before any
 * Render.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

public class BlackjackSign
{
	public static final int m_nTypeNormal = 0;
	public static final int m_nTypeWin = 1;
	public static final int m_nTypeFail = 2;
	public static final int m_nTypeDraw = 3;
	public static final int m_nTypeBust = 4;
	public static final int m_nTypeBlackjack = 5;
	
	//	--------Variables--------
	public int m_nType = m_nTypeNormal;
	public int m_nValue1 = 0;
	public int m_nValue2 = 0;

	/**
	 * Indexed by sign type from 0 to 4, with bust reusing the draw texture; index 5 is the wider
	 * badge Render uses for two differing totals, not the blackjack type.
	 */
	private static CGTexture m_bgTexture[];
	public static CGTexture m_Blackjack;

	public float m_fX;
	public float m_fY;

	public float m_fDestX;
	public float m_fDestY;

	private boolean m_bIsMove = false;

	public static final int m_nSizeX = 64;
	public static final int m_nSizeY = 64;

	public static final int m_nBlackjackSize = 200;

	public static final float m_fMoveSpeed = 500.0f;

	//	--------Functions--------
	public static void Initialize()
	{
		m_bgTexture = new CGTexture[6];
		m_bgTexture[0] = TextureManager.CreateFilteredTexture("/menu/bg_points.png");
		m_bgTexture[1] = TextureManager.CreateFilteredTexture("/menu/bg_win.png");
		m_bgTexture[2] = TextureManager.CreateFilteredTexture("/menu/bg_fail.png");
		m_bgTexture[3] = TextureManager.CreateFilteredTexture("/menu/bg_draw.png");
		m_bgTexture[4] = m_bgTexture[3];
		m_bgTexture[5] = TextureManager.CreateFilteredTexture("/menu/bg_points_2.png");
		m_Blackjack = TextureManager.CreateFilteredTexture("/menu/logo.png");
	}

	public void Init(int type, float x, float y)
	{
		m_nType = type;
		SetPosition(x,y);
	}

	public void SetPosition(float x, float y)
	{
		m_fX = x;
		m_fY = y;

		m_fDestX = x;
		m_fDestY = y;

		// Placing a sign directly stops any glide in progress.
		m_bIsMove = false;
	}

	public void MoveTo(float x, float y)
	{
		m_fDestX = x;
		m_fDestY = y;
		m_bIsMove = true;
	}

	public void SetValue(int value1, int value2)
	{
		m_nValue1 = value1;
		m_nValue2 = value2;
	}

	public void Update(int nDeltaTimeInMs)
	{
		if(m_bIsMove)
		{
			// The axis with the longer distance gets a factor of 1 and the other a proportional
			// one, so both coordinates close at the same rate: dx 100 and dy 50 give vx 1 and vy
			// 0.5.
			float t = nDeltaTimeInMs/1000.0f;

			float vx = Math.abs(m_fDestX - m_fX);
			float vy = Math.abs(m_fDestY - m_fY);

			if(vx >= vy)
			{
				vy /= vx;
				vx = 1;
			}
			else
			{
				vx /= vy;
				vy = 1;
			}

			m_fX = MathExt.Lerp(m_fX, m_fDestX, t*vx*m_fMoveSpeed);
			m_fY = MathExt.Lerp(m_fY, m_fDestY, t*vy*m_fMoveSpeed);

			// The glide stops only when both coordinates match the target exactly.
			if(m_fX == m_fDestX && m_fY == m_fDestY)
				m_bIsMove = false;
		}
	}

	public void Render()
	{
		float fontSizeDefault;
		String str = null;
		// A total of 0, as after a split zeroes the totals, hides the sign entirely.
		if(m_nValue1 > 0)
		{
			// When both sides have a blackjack, the result is forced to a draw.
			if(BlackjackDealer.m_bIsBlackjack && BlackjackPlayer.m_bIsBlackjack)
			{
				m_nType = m_nTypeDraw;
			}

			if(m_nType != m_nTypeBlackjack )
			{
				// After the player's turn only the first total is shown.
				if(!BlackjackPlayer.playerMove)
				{
					m_nValue2 = m_nValue1;
				}

				fontSizeDefault = ApplicationData.hudFont.GetSize();
				if( m_nType != m_nTypeNormal )
				{
					// The 256-wide banner ends at the sign's right edge (x is the sign's centre), so the
					// total drawn next sits at its right end.
					float posX = m_fX + m_nSizeX/2 - 128;

					CGEngineRenderer.RenderTexture( m_bgTexture[m_nType], posX, m_fY, 256, 64 );

					ApplicationData.hudFont.SetSize( 25 );
					
					if(m_nType == m_nTypeWin)
						str = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_YOU_WON");
					else
					if(m_nType == m_nTypeFail)
						str = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_YOU_LOSE");
					else
						if(m_nType == m_nTypeDraw)
							str = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_DRAW");
						else 
							if(m_nType == m_nTypeBust)
								str = ApplicationData.lp.getTranslatedString(Options.languageID,"TID_BUST");
							
					ApplicationData.hudFont.RenderString(str, posX, m_fY , 3 );

					// A settled hand always shows a single total.
					m_nValue2 = m_nValue1;
				}

				if( GameSettings.GetShowCardsTotal() )
				{
					if(m_nValue1 == m_nValue2)
					{
						CGEngineRenderer.RenderTexture(m_bgTexture[0], m_fX, m_fY, m_nSizeX, m_nSizeY);
						ApplicationData.hudFont.SetSize( 30 );
						str = ""+m_nValue1;
						str = ApplicationData.hudFont.encodeDynamicString(str);
						ApplicationData.hudFont.RenderString(str, m_fX, m_fY , 3 );
					}
					else
					{
						// Two differing totals use the 96-wide badge, shifted 24 to the right so
						// its left edge lines up with the single badge.
						CGEngineRenderer.RenderTexture(m_bgTexture[5], m_fX+24, m_fY, 96, 64);
						ApplicationData.hudFont.SetSize( 30 );
						str = m_nValue1+"/"+m_nValue2;
						str = ApplicationData.hudFont.encodeDynamicString(str);
						ApplicationData.hudFont.RenderString(str, m_fX+24, m_fY , 3);
					}

				}

				// Restores the shared HUD font size, since both the banner and the total changed
				// it.
				ApplicationData.hudFont.SetSize( fontSizeDefault );
			}
		}
	}
}
