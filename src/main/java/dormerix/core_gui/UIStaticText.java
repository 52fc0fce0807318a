package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.font.CGFont;
import dormerix.graphic2d.Graphic2D;

import java.io.DataInputStream;

/**
 * Text label. The text is font-encoded (char 255 breaks a line) and is placed in the rectangle by
 * its alignment (J2ME flags: 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM). Made
 * interactive, it takes touches like a button.
 */
public class UIStaticText extends UIControll
{
	public String text = "";

	protected int m_nFontID = 0;
	/**
	 * Text height in layout pixels
	 */
	protected float m_fFontSize = 30.0f;
	protected int m_nAlignment = 3;
	/**
	 * Shrinks the text while it is wider or taller than the rectangle.
	 */
	protected boolean m_bAutoSize = false;
	protected int m_nColor = 0xFFFFFFFF;

	protected boolean m_bInteractive = false;
	/**
	 * While true, every move of a press over the label calls onTouchDownAction again; false calls
	 * it once a press.
	 */
	protected boolean m_bWantsTouchDownActionSwarm = true;

	public UIStaticText()
	{
		m_nType = 1;
	}

	public void setText(String newText)
	{
		text = newText;
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
	}

	/**
	 * 0 the default font, 1 the hud font (ApplicationData.getFontByID).
	 */
	public void SetFontID(int nFontID)
	{
		m_nFontID = nFontID;
	}

	public void setAlignment(int nAlignment)
	{
		m_nAlignment = nAlignment;
	}

	public void setAutoSize(boolean bAutoSize)
	{
		m_bAutoSize = bAutoSize;
	}

	/**
	 * Colour and alpha, 0..255 each.
	 */
	public void SetColor(int r, int g, int b, int a)
	{
		m_nColor = (a << 24) | (r << 16) | (g << 8) | b;
	}

	public void SetInteractive(boolean bInteractive)
	{
		m_bInteractive = bInteractive;
	}

	public void SetWantsTouchDownActionSwarm(boolean bSwarm)
	{
		m_bWantsTouchDownActionSwarm = bSwarm;
	}

	@Override
	public void draw()
	{
		int nAlpha = m_nColor >>> 24;
		if (!isVisible || text.length() == 0 || nAlpha == 0)
			return;

		readAnimation();

		// the font places and sizes text on the 800x480 layout and fits it to the screen itself
		float x1 = ownScreen.m_fLayoutOriginX + left;
		float y1 = ownScreen.m_fLayoutOriginY + top;
		float x2 = x1 + width;
		float y2 = y1 + height;

		CGFont font = ApplicationData.getFontByID(m_nFontID);
		float fOldSize = font.GetSize();
		font.SetSize(m_fFontSize);

		if (m_bAutoSize)
		{
			int nLines = 1;
			for (int i = 0; i < text.length(); i++)
			{
				if (text.charAt(i) == 255)
					nLines++;
			}
			float fFit = Math.min(1.0f, Math.min((x2 - x1) / font.StringWidth(text), (y2 - y1) / (nLines * font.GetHeight())));
			font.SetSize(m_fFontSize * fFit);
		}

		float x = (m_nAlignment & 1) != 0 ? (x1 + x2) / 2.0f : ((m_nAlignment & 8) != 0 ? x2 : x1);
		float y = (m_nAlignment & 2) != 0 ? (y1 + y2) / 2.0f : ((m_nAlignment & 32) != 0 ? y2 : y1);

		Graphic2D.SetDrawColor(((m_nColor >> 16) & 0xFF) / 255.0f, ((m_nColor >> 8) & 0xFF) / 255.0f,
				(m_nColor & 0xFF) / 255.0f, nAlpha / 255.0f);
		font.RenderString(text, x, y, m_nAlignment);
		Graphic2D.SetDrawColor(1.0f, 1.0f, 1.0f, 1.0f);

		font.SetSize(fOldSize);
	}

	@Override
	public boolean loadFrom(DataInputStream dis)
	{
		try
		{
			loadHeader(dis);
			m_nFontID = dis.readInt();
			m_fFontSize = dis.readInt();
			m_nAlignment = dis.readInt();
			m_nColor = dis.readInt();
			loadAnimations(dis);
			return true;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(16, "UIStaticText loading error!!!");
			return false;
		}
	}
}
