package dormerix.core_gui;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

import java.io.DataInputStream;
import java.util.Arrays;

/**
 * Image: its texture's frames over its rectangle, faded by SetAlpha.
 */
public class UIImage extends UIControll
{
	protected CGTexture texture;
	protected AnimationData animData = new AnimationData();
	protected float m_fAlpha = 1.0f;

	/**
	 * Set by StartAnimation: while the screen plays animation m_nAnimation the frames
	 * m_nFirstFrame up to m_nLastFrame loop, otherwise m_nFirstFrame shows. -1 loops all frames.
	 */
	protected int m_nAnimation = -1;
	protected int m_nFirstFrame = 0;
	protected int m_nLastFrame = 0;

	public UIImage()
	{
		m_nType = 2;
	}

	public void setTexture(CGTexture newTexture)
	{
		texture = newTexture;
	}

	/**
	 * 0 transparent (nothing drawn) to 1 opaque.
	 */
	public void SetAlpha(float fAlpha)
	{
		m_fAlpha = fAlpha;
	}

	/**
	 * Loops frames nFirstFrame up to (not including) nLastFrame of the texture from the start while
	 * the screen plays animation nAnimation (UIScreen.eAnimation_In, _Idle or _Out).
	 */
	public void StartAnimation(int nAnimation, int nFirstFrame, int nLastFrame)
	{
		m_nAnimation = nAnimation;
		m_nFirstFrame = nFirstFrame;
		m_nLastFrame = nLastFrame;
		m_nLifeTime = 0;
	}

	/**
	 * Places the image, also in its animations, so that draw keeps it there.
	 */
	public void Hack_SetPlacementInAnimationData(float l, float t, float w, float h)
	{
		left = l;
		top = t;
		width = w;
		height = h;
		for (int nAnim = 0; nAnim < 3; nAnim++)
		{
			Arrays.fill(m_AnimationTranslateX[nAnim].m_arrValues, l);
			Arrays.fill(m_AnimationTranslateY[nAnim].m_arrValues, t);
		}
	}

	@Override
	public void update(int nDeltaTimeInMs)
	{
		m_nLifeTime += nDeltaTimeInMs;
	}

	@Override
	public void draw()
	{
		if (!isVisible || m_fAlpha <= 0.0f)
			return;

		readAnimation();

		int nFrame;
		if (m_nAnimation < 0)
		{
			nFrame = getAnimationFrame(animData);
		}
		else
		{
			nFrame = m_nFirstFrame;
			int nFrames = Math.min(m_nLastFrame, animData.m_nSize) - m_nFirstFrame;
			if (ownScreen.m_nCurrentAnimation == m_nAnimation && nFrames > 1)
				nFrame += (m_nLifeTime / animData.m_nFrameTime) % nFrames;
		}

		Graphic2D.SetDrawColor(1.0f, 1.0f, 1.0f, m_fAlpha);
		drawTexture(texture, animData, nFrame);
		Graphic2D.SetDrawColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public boolean loadFrom(DataInputStream dis)
	{
		try
		{
			loadHeader(dis);
			texture = loadTexture(dis, animData);
			loadAnimations(dis);
			return true;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIImage loading error!!!");
			return false;
		}
	}
}
