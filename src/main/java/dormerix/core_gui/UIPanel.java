package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.Graphic2D;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * Scrolling container: its controls are placed relative to its top left, drawn shifted back by
 * its offset and clipped to its rectangle. A press that starts on it and moves adds the x moved to
 * the value GetTouchX returns, until the screen resets it with SetTouchX.
 */
public class UIPanel extends UIControll
{
	public Vector<UIControll> controllsVector = new Vector<UIControll>();

	protected float m_fOffsetX = 0.0f;
	protected float m_fOffsetY = 0.0f;
	protected float m_fTouchX = 0.0f;

	public UIPanel()
	{
		m_nType = 5;
	}

	/**
	 * Right edge of the content, in panel coordinates.
	 */
	public float GetMaxOffsetX()
	{
		float fMax = 0.0f;
		for (int i = 0; i < controllsVector.size(); i++)
		{
			UIControll c = controllsVector.get(i);
			fMax = Math.max(fMax, c.left + c.width);
		}
		return fMax;
	}

	/**
	 * Bottom edge of the content, in panel coordinates.
	 */
	public float GetMaxOffsetY()
	{
		float fMax = 0.0f;
		for (int i = 0; i < controllsVector.size(); i++)
		{
			UIControll c = controllsVector.get(i);
			fMax = Math.max(fMax, c.top + c.height);
		}
		return fMax;
	}

	/**
	 * Scrolls the content so that x fOffset of it is at the panel's left edge, kept between 0
	 * and the content's end.
	 */
	public void SetOffsetX(float fOffset)
	{
		m_fOffsetX = Math.max(0.0f, Math.min(fOffset, GetMaxOffsetX() - width));
	}

	public void SetOffsetY(float fOffset)
	{
		m_fOffsetY = Math.max(0.0f, Math.min(fOffset, GetMaxOffsetY() - height));
	}

	public float GetCurrentOffsetX()
	{
		return m_fOffsetX;
	}

	public float GetCurrentOffsetY()
	{
		return m_fOffsetY;
	}

	public float GetTouchX()
	{
		return m_fTouchX;
	}

	public void SetTouchX(float fTouchX)
	{
		m_fTouchX = fTouchX;
	}

	@Override
	public void update(int nDeltaTimeInMs)
	{
		for (int i = 0; i < controllsVector.size(); i++)
			controllsVector.get(i).update(nDeltaTimeInMs);
	}

	@Override
	public void draw()
	{
		if (!isVisible)
			return;

		readAnimation();

		float s = UIScreen.m_fScreenScale;
		Graphic2D.SetClip((int) (ownScreen.GetOffsetXForLayout(m_nLayout) + left * s),
				(int) (ownScreen.GetOffsetYForLayout(m_nLayout) + top * s), (int) (width * s), (int) (height * s));

		// the controls inside are laid out from the panel's top left, moved by the offset
		float fOriginX = ownScreen.m_fLayoutOriginX;
		float fOriginY = ownScreen.m_fLayoutOriginY;
		ownScreen.m_fLayoutOriginX = fOriginX + left - m_fOffsetX;
		ownScreen.m_fLayoutOriginY = fOriginY + top - m_fOffsetY;
		for (int i = 0; i < controllsVector.size(); i++)
			controllsVector.get(i).draw();
		ownScreen.m_fLayoutOriginX = fOriginX;
		ownScreen.m_fLayoutOriginY = fOriginY;

		Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	}

	@Override
	public boolean loadFrom(DataInputStream dis)
	{
		try
		{
			loadHeader(dis);
			int nCount = dis.readInt();
			for (int i = 0; i < nCount; i++)
			{
				UIControll c = ownScreen.loadControll(dis);
				if (c == null)
					return false;
				c.m_Panel = this;
				controllsVector.add(c);
			}
			loadAnimations(dis);
			return true;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIPanel loading error!!!");
			return false;
		}
	}
}
