package dormerix.core_gui;

import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Base of the controls a UIScreen loads from its layout. Geometry is in layout pixels (the 800x480
 * layout); inside a UIPanel it is relative to the panel's top left.
 */
public abstract class UIControll
{
	/**
	 * One coordinate of an animation sampled at 30 frames a second: m_arrValues[i] is the value at
	 * i * 33.33 ms, the last one at the last key, m_nLastKeyTimeInMs.
	 */
	public static class AnimationTrack
	{
		public float[] m_arrValues;
		public int m_nLastKeyTimeInMs;
	}

	public int controllID;
	public float left;
	public float top;
	public float width;
	public float height;

	public boolean isVisible = true;
	public boolean isActive = true;
	public boolean isSelected = false;
	public boolean isChecked = false;

	/**
	 * Kind of the control in the layout file: 0 button, 1 static text, 2 image, 3 slider, 4 check
	 * button, 5 panel.
	 */
	public int m_nType;
	public UIScreen ownScreen;
	public int m_nLayout;
	/**
	 * Panel holding this control, null for a control of the screen itself.
	 */
	public UIPanel m_Panel;

	public int m_nLifeTime = 0;

	/**
	 * While true, draw takes left and top from the screen's current animation; false keeps the
	 * values the code sets.
	 */
	public boolean m_bReadAnim = true;
	/**
	 * Left and top per animation: UIScreen.eAnimation_In, _Idle and _Out.
	 */
	public AnimationTrack[] m_AnimationTranslateX = new AnimationTrack[3];
	public AnimationTrack[] m_AnimationTranslateY = new AnimationTrack[3];

	protected float m_fScale = 1.0f;
	protected float m_fSelectScale = 1.0f;
	protected float m_fTouchWidthPercent = 0.0f;

	public abstract void draw();

	/**
	 * Reads the control's record of the layout file (everything after its kind).
	 */
	public abstract boolean loadFrom(DataInputStream dis);

	public void update(int nDeltaTimeInMs)
	{
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setVisible(boolean bVisible)
	{
		isVisible = bVisible;
	}

	public void setActive(boolean bActive)
	{
		isActive = bActive;
	}

	public boolean getActive()
	{
		return isActive;
	}

	/**
	 * The control is drawn scaled by fScale about its centre.
	 */
	public void SetScale(float fScale)
	{
		m_fScale = fScale;
	}

	/**
	 * While pressed, the control is drawn scaled by fScale about its centre.
	 */
	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fSelectScale = fScale;
	}

	/**
	 * Where a touch fell across the control, 0 at the left end to 1 at the right end.
	 */
	public void SetTouchWidthPercent(float fPercent)
	{
		m_fTouchWidthPercent = fPercent;
	}

	public float GetTouchWidthPercent()
	{
		return m_fTouchWidthPercent;
	}

	/**
	 * True when (x, y), in the coordinates the control is placed in, lies on the control.
	 */
	public boolean isInside(float x, float y)
	{
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	/**
	 * Reads the header of a control record: id, left, top, width, height.
	 */
	protected void loadHeader(DataInputStream dis) throws IOException
	{
		controllID = dis.readInt();
		left = dis.readFloat();
		top = dis.readFloat();
		width = dis.readFloat();
		height = dis.readFloat();
	}

	/**
	 * Reads a texture record into data and returns its texture from /menu/, or null for an empty
	 * name.
	 */
	protected static CGTexture loadTexture(DataInputStream dis, AnimationData data) throws IOException
	{
		String szTextureName = Utils.importString(dis);
		data.m_nSize = dis.readInt();
		data.m_nGridSizeX = dis.readInt();
		data.m_nGridSizeY = dis.readInt();
		data.m_nFrameTime = dis.readInt();

		if (szTextureName.length() == 0)
			return null;
		return TextureManager.CreateFilteredTexture("/menu/" + szTextureName);
	}

	/**
	 * Reads the In, Idle and Out animations: per animation a key count, then per key its time in ms
	 * and the left and top it places the control at. Each is sampled at 30 frames a second; with no
	 * keys it holds the control's left and top.
	 */
	public void loadAnimations(DataInputStream dis) throws IOException
	{
		for (int nAnim = 0; nAnim < 3; nAnim++)
		{
			int nKeys = dis.readInt();
			int[] arrTimes = new int[nKeys];
			float[] arrX = new float[nKeys];
			float[] arrY = new float[nKeys];
			for (int i = 0; i < nKeys; i++)
			{
				arrTimes[i] = dis.readInt();
				arrX[i] = dis.readFloat();
				arrY[i] = dis.readFloat();
			}
			m_AnimationTranslateX[nAnim] = SampleTrack(arrTimes, arrX, left);
			m_AnimationTranslateY[nAnim] = SampleTrack(arrTimes, arrY, top);
		}
	}

	private static AnimationTrack SampleTrack(int[] arrTimes, float[] arrKeyValues, float fValue)
	{
		AnimationTrack track = new AnimationTrack();
		if (arrTimes.length == 0)
		{
			track.m_arrValues = new float[] { fValue };
			return track;
		}

		int nLast = arrTimes.length - 1;
		track.m_nLastKeyTimeInMs = arrTimes[nLast];
		track.m_arrValues = new float[(int) (track.m_nLastKeyTimeInMs / 33.33f) + 1];

		int nKey = 0;
		for (int i = 0; i < track.m_arrValues.length; i++)
		{
			float fTime = i * 33.33f;
			while (nKey < nLast && arrTimes[nKey + 1] <= fTime)
				nKey++;

			// before the first key and after the last the values hold; in between they are linear
			if (nKey == nLast || fTime <= arrTimes[nKey])
			{
				track.m_arrValues[i] = arrKeyValues[nKey];
			}
			else
			{
				float f = (fTime - arrTimes[nKey]) / (arrTimes[nKey + 1] - arrTimes[nKey]);
				track.m_arrValues[i] = arrKeyValues[nKey] + (arrKeyValues[nKey + 1] - arrKeyValues[nKey]) * f;
			}
		}
		return track;
	}

	/**
	 * Lengthens the tracks of animation nAnim to nFrames values, holding the last one, so that the
	 * screen's In and Out time, which runs to the longest track of the layout, stays inside them.
	 */
	void padAnimation(int nAnim, int nFrames)
	{
		m_AnimationTranslateX[nAnim].m_arrValues = PadValues(m_AnimationTranslateX[nAnim].m_arrValues, nFrames);
		m_AnimationTranslateY[nAnim].m_arrValues = PadValues(m_AnimationTranslateY[nAnim].m_arrValues, nFrames);
	}

	private static float[] PadValues(float[] arrValues, int nFrames)
	{
		if (arrValues.length >= nFrames)
			return arrValues;

		float[] arrPadded = Arrays.copyOf(arrValues, nFrames);
		Arrays.fill(arrPadded, arrValues.length, nFrames, arrValues[arrValues.length - 1]);
		return arrPadded;
	}

	/**
	 * Takes left and top from the screen's current animation at its current time (Idle loops),
	 * unless m_bReadAnim is off.
	 */
	protected void readAnimation()
	{
		if (!m_bReadAnim)
			return;

		int nAnim = ownScreen.m_nCurrentAnimation;
		float[] arrX = m_AnimationTranslateX[nAnim].m_arrValues;
		float[] arrY = m_AnimationTranslateY[nAnim].m_arrValues;

		int nFrame = (int) (ownScreen.m_nCurrentAnimationTime / 33.33f);
		if (nAnim == UIScreen.eAnimation_Idle)
			nFrame %= arrX.length;

		left = arrX[nFrame];
		top = arrY[nFrame];
	}

	/**
	 * Frame of data that m_nLifeTime has reached, looping.
	 */
	protected int getAnimationFrame(AnimationData data)
	{
		if (data.m_nSize <= 1)
			return 0;
		return (m_nLifeTime / data.m_nFrameTime) % data.m_nSize;
	}

	/**
	 * Draws frame nFrame of texture over the control's rectangle, scaled about its centre by
	 * SetScale and, while pressed, by SetChangeSizeOnSelect. A null texture draws nothing.
	 */
	protected void drawTexture(CGTexture texture, AnimationData data, int nFrame)
	{
		if (texture == null)
			return;

		float fScale = m_fScale * (isSelected ? m_fSelectScale : 1.0f);
		float fWidth = width * fScale;
		float fHeight = height * fScale;
		float x = left + (width - fWidth) / 2.0f;
		float y = top + (height - fHeight) / 2.0f;

		float fOffsetX = ownScreen.GetOffsetXForLayout(m_nLayout);
		float fOffsetY = ownScreen.GetOffsetYForLayout(m_nLayout);
		float s = UIScreen.m_fScreenScale;

		// frames lie row by row on the grid
		int nX = nFrame % data.m_nGridSizeX;
		int nY = nFrame / data.m_nGridSizeX;
		float u1 = (float) nX / data.m_nGridSizeX;
		float v1 = (float) nY / data.m_nGridSizeY;

		Graphic2D.DrawRegion(texture,
				fOffsetX + x * s, fOffsetY + y * s, u1, v1,
				fOffsetX + (x + fWidth) * s, fOffsetY + (y + fHeight) * s,
				u1 + 1.0f / data.m_nGridSizeX, v1 + 1.0f / data.m_nGridSizeY);
	}
}
