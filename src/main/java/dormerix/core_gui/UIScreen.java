package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A screen of controls loaded from a layout file. ApplicationData.Step updates and paints the
 * current screen, hands it the touches and keys, and when it is ready for close replaces it by the
 * next screen or, with none, by its parent.
 */
public class UIScreen
{
	public static final int eAnimation_In = 0;
	public static final int eAnimation_Idle = 1;
	public static final int eAnimation_Out = 2;

	public static final int eTransitionType_None = 0;
	/**
	 * Fade from black when the screen starts, to black when its transition out runs.
	 */
	public static final int eTransitionType_Black = 1;

	private static UIScreen m_CurrentScreen = null;
	private static UIScreen m_NextScreen = null;

	/**
	 * Raised by the back key; Step then calls onBack of the current screen.
	 */
	public static boolean m_bOnBackFlag = false;

	/**
	 * Scale from the 800x480 layout to screen pixels.
	 */
	public static float m_fScreenScale = 1.0f;

	public Vector<UIControll> controllsVector = new Vector<UIControll>();
	public UIScreen parentScreen = null;
	public boolean readyForClose = false;
	/**
	 * Paint draws the parent first.
	 */
	public boolean bDrawParent = false;
	/**
	 * Milliseconds of onUpdate the screen has had.
	 */
	public float lifeTime = 0.0f;
	/**
	 * 0: the game runs and gets the touches the screen does not take; 1: the game runs but gets no
	 * touches or keys; 2: the game does not run.
	 */
	public int m_nModalScreen = 1;

	public int m_nCurrentAnimation = eAnimation_In;
	public int m_nCurrentAnimationTime = 0;
	/**
	 * Last key time of the longest In and Out track of the layout: In turns to Idle after it, Out
	 * stops at it.
	 */
	protected int[] m_arrAnimationLengthInMs = new int[3];

	protected int m_nTransitionIn = eTransitionType_None;
	protected int m_nTransitionOut = eTransitionType_None;
	protected int m_nTransitionDuration = 0;
	protected int m_nTransitionTime = 0;
	protected boolean m_bTransitionOut = false;

	/**
	 * Layout position that the controls being drawn are placed from: a panel moves it to its
	 * content while it draws its controls.
	 */
	float m_fLayoutOriginX = 0.0f;
	float m_fLayoutOriginY = 0.0f;

	/**
	 * Control the current press went down on, null when none took it.
	 */
	protected UIControll m_TouchedControll = null;
	/**
	 * Set once the press has dragged its panel sideways: it is a swipe, and releases no control.
	 */
	protected boolean m_bTouchIsDrag = false;
	protected float m_fTouchStartX;
	protected float m_fTouchLastX;

	public UIScreen()
	{
		// fit the 800x480 layout into the screen, keeping the aspect ratio, as CGEngine.Load1 does
		m_fScreenScale = Math.min(ApplicationData.screenWidth / 800.0f, ApplicationData.screenHeight / 480.0f);
	}

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	public UIScreen getParent()
	{
		return parentScreen;
	}

	public void setParent(UIScreen parent)
	{
		parentScreen = parent;
	}

	/**
	 * True once readyForClose is set and a started Out animation and transition out have ended.
	 */
	public boolean isReadyForClose()
	{
		return readyForClose
				&& (!m_bTransitionOut || m_nTransitionTime >= m_nTransitionDuration)
				&& (m_nCurrentAnimation != eAnimation_Out || m_nCurrentAnimationTime >= m_arrAnimationLengthInMs[eAnimation_Out]);
	}

	public int GetModalScreen()
	{
		return m_nModalScreen;
	}

	/**
	 * Screen x of the layout's left edge (plus the panel content being drawn).
	 */
	public float GetOffsetXForLayout(int nLayout)
	{
		return (ApplicationData.screenWidth - m_fScreenScale * 800.0f) / 2.0f + m_fLayoutOriginX * m_fScreenScale;
	}

	public float GetOffsetYForLayout(int nLayout)
	{
		return (ApplicationData.screenHeight - m_fScreenScale * 480.0f) / 2.0f + m_fLayoutOriginY * m_fScreenScale;
	}

	public void SetTransition(int nTransitionIn, int nTransitionOut, int nDurationInMs)
	{
		m_nTransitionIn = nTransitionIn;
		m_nTransitionOut = nTransitionOut;
		m_nTransitionDuration = nDurationInMs;
	}

	public void StartTransitionOut()
	{
		if (m_nTransitionOut != eTransitionType_None)
		{
			m_bTransitionOut = true;
			m_nTransitionTime = 0;
		}
	}

	public void StartAnimationIdle()
	{
		m_nCurrentAnimation = eAnimation_Idle;
		m_nCurrentAnimationTime = 0;
	}

	public void StartAnimationOut()
	{
		m_nCurrentAnimation = eAnimation_Out;
		m_nCurrentAnimationTime = 0;
	}

	/**
	 * Adds the controls of a layout file (see UIControll.loadFrom of each kind).
	 */
	public void loadFromFile(String szPath)
	{
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
		{
			Log.DEBUG_LOG(4, "Layout " + szPath + " not found!");
			return;
		}

		try
		{
			DataInputStream dis = new DataInputStream(is);
			int nCount = dis.readInt();
			for (int i = 0; i < nCount; i++)
			{
				UIControll c = loadControll(dis);
				if (c == null)
					break;
				controllsVector.add(c);
			}
			dis.close();
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(4, "Layout " + szPath + " loading error!!!");
		}

		// In and Out run as long as the longest track; the shorter ones hold their last value
		Vector<UIControll> all = new Vector<UIControll>();
		collectControlls(controllsVector, all);
		int[] arrAnims = { eAnimation_In, eAnimation_Out };
		for (int nAnim : arrAnims)
		{
			int nLength = 0;
			for (int i = 0; i < all.size(); i++)
				nLength = Math.max(nLength, all.get(i).m_AnimationTranslateX[nAnim].m_nLastKeyTimeInMs);
			m_arrAnimationLengthInMs[nAnim] = nLength;

			for (int i = 0; i < all.size(); i++)
				all.get(i).padAnimation(nAnim, (int) (nLength / 33.33f) + 1);
		}
	}

	/**
	 * Reads one control (its kind, then its record) for this screen; null when it can't be read.
	 */
	UIControll loadControll(DataInputStream dis) throws IOException
	{
		int nKind = dis.readInt();
		UIControll c;
		switch (nKind)
		{
			case 0: c = new UIButton(); break;
			case 1: c = new UIStaticText(); break;
			case 2: c = new UIImage(); break;
			case 3: c = new UISlider(); break;
			case 4: c = new UICheckButton(); break;
			case 5: c = new UIPanel(); break;
			default:
				Log.DEBUG_LOG(4, "Unknown control kind " + nKind);
				return null;
		}
		c.ownScreen = this;
		// every control is placed on the one 800x480 layout
		c.m_nLayout = 0;

		if (!c.loadFrom(dis))
			return null;
		return c;
	}

	private static void collectControlls(Vector<UIControll> controlls, Vector<UIControll> all)
	{
		for (int i = 0; i < controlls.size(); i++)
		{
			UIControll c = controlls.get(i);
			all.add(c);
			if (c instanceof UIPanel)
				collectControlls(((UIPanel) c).controllsVector, all);
		}
	}

	/**
	 * The control with this id, also inside panels; null when there is none.
	 */
	public UIControll findByID(int nID)
	{
		return findByID(controllsVector, nID);
	}

	private static UIControll findByID(Vector<UIControll> controlls, int nID)
	{
		for (int i = 0; i < controlls.size(); i++)
		{
			UIControll c = controlls.get(i);
			if (c.controllID == nID)
				return c;
			if (c instanceof UIPanel)
			{
				UIControll found = findByID(((UIPanel) c).controllsVector, nID);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public void onUpdate(int nDeltaTimeInMs)
	{
		lifeTime += nDeltaTimeInMs;
		m_nTransitionTime = Math.min(m_nTransitionTime + nDeltaTimeInMs, m_nTransitionDuration);

		m_nCurrentAnimationTime += nDeltaTimeInMs;
		if (m_nCurrentAnimation == eAnimation_In && m_nCurrentAnimationTime > m_arrAnimationLengthInMs[eAnimation_In])
		{
			StartAnimationIdle();
		}
		else if (m_nCurrentAnimation == eAnimation_Out && m_nCurrentAnimationTime > m_arrAnimationLengthInMs[eAnimation_Out])
		{
			m_nCurrentAnimationTime = m_arrAnimationLengthInMs[eAnimation_Out];
		}

		for (int i = 0; i < controllsVector.size(); i++)
			controllsVector.get(i).update(nDeltaTimeInMs);
	}

	public void paint()
	{
		if (bDrawParent && parentScreen != null)
			parentScreen.paint();

		drawBackground();
		drawControlls();
		drawForeground();
		drawTransition();
	}

	public void drawBackground()
	{
	}

	public void drawControlls()
	{
		for (int i = 0; i < controllsVector.size(); i++)
			controllsVector.get(i).draw();
	}

	public void drawForeground()
	{
	}

	/**
	 * Darkens the screen by the running fade through black.
	 */
	public void drawTransition()
	{
		float fBlack;
		if (m_bTransitionOut)
			fBlack = (float) m_nTransitionTime / m_nTransitionDuration;
		else if (m_nTransitionIn == eTransitionType_Black && m_nTransitionTime < m_nTransitionDuration)
			fBlack = 1.0f - (float) m_nTransitionTime / m_nTransitionDuration;
		else
			return;

		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, ((long) (fBlack * 255.0f)) << 24);
	}

	/**
	 * Hands a touch (screen pixels) to the controls. A press goes to the topmost visible, active
	 * control under it that takes touches (button, check button, slider, interactive label, or a
	 * panel where none of its controls does): a check button toggles and a slider takes the value
	 * under the touch, then onTouchDownAction gets the control's id. Moves keep a slider following
	 * and call onTouchDownAction again, as they do over an interactive label that wants it; moving
	 * a press that started on a panel adds the x moved to the panel's touch x. A release over the
	 * pressed control calls onTouchUpAction, unless the press became a sideways drag of its panel.
	 * Returns true when a control took the press.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		float x = (cmd.areaX - GetOffsetXForLayout(0)) / m_fScreenScale;
		float y = (cmd.areaY - GetOffsetYForLayout(0)) / m_fScreenScale;

		if (cmd.onPressed == 1)
		{
			// a press whose release went elsewhere is dropped
			if (m_TouchedControll != null)
				m_TouchedControll.isSelected = false;

			m_TouchedControll = pickControll(controllsVector, x, y);
			if (m_TouchedControll == null)
				return false;

			UIControll c = m_TouchedControll;
			m_bTouchIsDrag = false;
			m_fTouchStartX = x;
			m_fTouchLastX = x;
			c.isSelected = true;

			if (c instanceof UICheckButton)
				((UICheckButton) c).toggle();
			else if (c instanceof UISlider)
				setSliderFromTouch((UISlider) c, x);

			if (!(c instanceof UIPanel))
				onTouchDownAction(c.controllID);
			return true;
		}

		if (m_TouchedControll == null)
			return false;

		UIControll c = m_TouchedControll;
		boolean bOver = isUnderTouch(c, x, y);

		if (cmd.onPressed == 2)
		{
			UIPanel panel = (c instanceof UIPanel) ? (UIPanel) c : c.m_Panel;
			if (panel != null)
			{
				panel.SetTouchX(panel.GetTouchX() + x - m_fTouchLastX);
				if (Math.abs(x - m_fTouchStartX) > 5.0f)
					m_bTouchIsDrag = true;
			}
			m_fTouchLastX = x;

			if (m_bTouchIsDrag)
			{
				c.isSelected = false;
			}
			else if (c instanceof UISlider)
			{
				setSliderFromTouch((UISlider) c, x);
				onTouchDownAction(c.controllID);
			}
			else
			{
				c.isSelected = bOver;
				if (bOver && c instanceof UIStaticText && ((UIStaticText) c).m_bWantsTouchDownActionSwarm)
					onTouchDownAction(c.controllID);
			}
			return true;
		}

		// release
		c.isSelected = false;
		m_TouchedControll = null;
		if (bOver && !m_bTouchIsDrag && !(c instanceof UIPanel))
			onTouchUpAction(c.controllID);
		return true;
	}

	/**
	 * Topmost control of controlls that takes a touch at (x, y), given in their coordinates.
	 */
	private static UIControll pickControll(Vector<UIControll> controlls, float x, float y)
	{
		for (int i = controlls.size() - 1; i >= 0; i--)
		{
			UIControll c = controlls.get(i);
			if (!c.isVisible || !c.isActive || !c.isInside(x, y))
				continue;

			if (c instanceof UIPanel)
			{
				UIPanel panel = (UIPanel) c;
				UIControll inner = pickControll(panel.controllsVector, x - panel.left + panel.GetCurrentOffsetX(),
						y - panel.top + panel.GetCurrentOffsetY());
				return inner != null ? inner : panel;
			}
			if (c instanceof UIButton || c instanceof UICheckButton || c instanceof UISlider
					|| (c instanceof UIStaticText && ((UIStaticText) c).m_bInteractive))
				return c;
		}
		return null;
	}

	/**
	 * x of the layout in the coordinates c is placed in (inside its panels).
	 */
	private static float localX(UIControll c, float x)
	{
		UIPanel panel = c.m_Panel;
		return panel == null ? x : localX(panel, x) - panel.left + panel.GetCurrentOffsetX();
	}

	private static float localY(UIControll c, float y)
	{
		UIPanel panel = c.m_Panel;
		return panel == null ? y : localY(panel, y) - panel.top + panel.GetCurrentOffsetY();
	}

	private static boolean isUnderTouch(UIControll c, float x, float y)
	{
		return c.isInside(localX(c, x), localY(c, y)) && (c.m_Panel == null || isUnderTouch(c.m_Panel, x, y));
	}

	/**
	 * Sets the slider to where x falls along its track (between its left and right offsets).
	 */
	private static void setSliderFromTouch(UISlider slider, float x)
	{
		float fPercent = (localX(slider, x) - slider.left - slider.m_fLeftOffset)
				/ (slider.width - slider.m_fLeftOffset - slider.m_fRightOffset);
		slider.SetTouchWidthPercent(Math.max(0.0f, Math.min(1.0f, fPercent)));
	}

	public boolean keyEvent(KeyCommand cmd)
	{
		return false;
	}

	/**
	 * A press went down on control nID (and, for sliders and some labels, moved).
	 */
	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	/**
	 * A press on control nID was released over it.
	 */
	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	/**
	 * The back key: closes the screen, back to its parent.
	 */
	public void onBack()
	{
		readyForClose = true;
	}

	public void afterPause()
	{
	}

	/**
	 * The screen is current again after the one over it closed: it stays open and drops a press
	 * whose release went to that screen.
	 */
	public void onFocusBack()
	{
		readyForClose = false;
		if (m_TouchedControll != null)
		{
			m_TouchedControll.isSelected = false;
			m_TouchedControll = null;
		}
	}

	public void onDestroy()
	{
	}
}
