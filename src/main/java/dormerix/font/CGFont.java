package dormerix.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A TrueType font drawn from glyphs rasterized on demand into alpha texture pages. Positions and
 * sizes are on the 800x480 layout, which is fitted to the screen (centred, aspect kept). A char
 * index is the character's code point; char 255 breaks the line.
 */
public class CGFont
{
	private static final int HCENTER = 1;
	private static final int VCENTER = 2;
	private static final int RIGHT = 8;
	private static final int BOTTOM = 32;

	private static final char LINE_BREAK = (char) 255;

	/**
	 * Pixel size the glyphs are rasterized at, the side of a texture page, the free border of a
	 * glyph cell
	 */
	private static final int BASE_SIZE = 48;
	private static final int PAGE_SIZE = 1024;
	private static final int PAD = 2;

	private static final int LAYOUT_WIDTH = 800;
	private static final int LAYOUT_HEIGHT = 480;

	private static class Glyph
	{
		CGTexture m_Page;
		float m_fU1, m_fV1, m_fU2, m_fV2;
		int m_nCellWidth;
		float m_fAdvance;
	}

	private Paint m_Paint;
	private int m_nAscent;
	private int m_nDescent;
	private int m_nTop;
	private int m_nCellHeight;

	private HashMap<Character, Glyph> m_mapGlyphs = new HashMap<Character, Glyph>();
	/**
	 * The page new glyphs go to, and its canvas
	 */
	private CGTexture m_Page;
	private Canvas m_Canvas;
	private int m_nPenX;
	private int m_nPenY;

	/**
	 * Text height on the 800x480 layout
	 */
	private float m_fSize = 24.0f;

	/**
	 * Reads the TrueType font file (an asset) through a cache file, which Typeface needs.
	 */
	public void Load(String szPath)
	{
		Typeface typeface = Typeface.DEFAULT;
		InputStream is = FileManager.OpenFile(szPath);
		if (is != null)
		{
			File file = new File(ApplicationData.m_AppActivity.getCacheDir(), new File(szPath).getName());
			try
			{
				FileOutputStream os = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) > 0)
				{
					os.write(buffer, 0, n);
				}
				os.close();
				is.close();
				typeface = Typeface.createFromFile(file);
			}
			catch (IOException e)
			{
				Log.DEBUG_LOG(16, "Font loading error: " + szPath);
			}
		}

		m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		m_Paint.setTypeface(typeface);
		m_Paint.setTextSize(BASE_SIZE);
		m_Paint.setARGB(255, 255, 255, 255);

		Paint.FontMetricsInt metrics = m_Paint.getFontMetricsInt();
		m_nAscent = metrics.ascent;
		m_nDescent = metrics.descent;
		m_nTop = metrics.top;
		m_nCellHeight = metrics.bottom - metrics.top + 2 * PAD;

		m_mapGlyphs.clear();
		m_Page = null;
		m_Canvas = null;
	}

	public float GetSize()
	{
		return m_fSize;
	}

	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	/**
	 * Line height on the layout at the current size
	 */
	public float GetHeight()
	{
		return (m_nDescent - m_nAscent) * m_fSize / BASE_SIZE;
	}

	/**
	 * Width on the layout of the widest line at the current size
	 */
	public float StringWidth(String text)
	{
		float fWidth = 0.0f;
		for (String line : SplitLines(text))
		{
			fWidth = Math.max(fWidth, LineWidth(line));
		}
		return fWidth;
	}

	/**
	 * Draws the text at (x, y) on the layout in the Graphic2D draw colour. The anchor (J2ME flags)
	 * tells which point of the text block (x, y) is: HCENTER, LEFT (default) or RIGHT of each
	 * line, VCENTER, TOP (default) or BOTTOM of the block.
	 */
	public void RenderString(String text, float x, float y, int anchor)
	{
		String[] lines = SplitLines(text);
		float[] widths = new float[lines.length];
		for (int i = 0; i < lines.length; i++)
		{
			widths[i] = LineWidth(lines[i]);
		}

		float fScale = m_fSize / BASE_SIZE;
		float fLineHeight = GetHeight();
		float fTop = y;
		if ((anchor & VCENTER) != 0)
		{
			fTop = y - lines.length * fLineHeight / 2.0f;
		}
		else if ((anchor & BOTTOM) != 0)
		{
			fTop = y - lines.length * fLineHeight;
		}

		// the 800x480 layout fitted to the screen
		float fScreenScale = Math.min((float) ApplicationData.screenWidth / LAYOUT_WIDTH,
				(float) ApplicationData.screenHeight / LAYOUT_HEIGHT);
		float fOffsetX = (ApplicationData.screenWidth - fScreenScale * LAYOUT_WIDTH) / 2.0f;
		float fOffsetY = (ApplicationData.screenHeight - fScreenScale * LAYOUT_HEIGHT) / 2.0f;

		for (int i = 0; i < lines.length; i++)
		{
			float fPen = x;
			if ((anchor & HCENTER) != 0)
			{
				fPen = x - widths[i] / 2.0f;
			}
			else if ((anchor & RIGHT) != 0)
			{
				fPen = x - widths[i];
			}
			// glyph cells start above the ascent line by the font's top and the border
			float fCellY = fTop + i * fLineHeight + (m_nTop - m_nAscent - PAD) * fScale;

			String line = lines[i];
			for (int c = 0; c < line.length(); c++)
			{
				Glyph glyph = GetGlyph(line.charAt(c));
				if (glyph == null)
				{
					continue;
				}
				float fCellX = fPen - PAD * fScale;
				Graphic2D.DrawRegion(glyph.m_Page,
						fOffsetX + fCellX * fScreenScale, fOffsetY + fCellY * fScreenScale,
						glyph.m_fU1, glyph.m_fV1,
						fOffsetX + (fCellX + glyph.m_nCellWidth * fScale) * fScreenScale,
						fOffsetY + (fCellY + m_nCellHeight * fScale) * fScreenScale,
						glyph.m_fU2, glyph.m_fV2);
				fPen += glyph.m_fAdvance * fScale;
			}
		}
	}

	/**
	 * Plain text to char indices: a line feed becomes char 255.
	 */
	public String encodeDynamicString(String text)
	{
		return text.replace('\n', LINE_BREAK);
	}

	/**
	 * Char indices to plain text: char 255 becomes a line feed.
	 */
	public String decodeDynamicString(String text)
	{
		return text.replace(LINE_BREAK, '\n');
	}

	/**
	 * Char index of a Unicode character
	 */
	public char getDecodedCharIndex(int unicode)
	{
		return (char) unicode;
	}

	private static String[] SplitLines(String text)
	{
		ArrayList<String> lines = new ArrayList<String>();
		int nStart = 0;
		int nBreak;
		while ((nBreak = text.indexOf(LINE_BREAK, nStart)) >= 0)
		{
			lines.add(text.substring(nStart, nBreak));
			nStart = nBreak + 1;
		}
		lines.add(text.substring(nStart));
		return lines.toArray(new String[lines.size()]);
	}

	private float LineWidth(String line)
	{
		float fWidth = 0.0f;
		for (int c = 0; c < line.length(); c++)
		{
			Glyph glyph = GetGlyph(line.charAt(c));
			if (glyph != null)
			{
				fWidth += glyph.m_fAdvance;
			}
		}
		return fWidth * m_fSize / BASE_SIZE;
	}

	/**
	 * The glyph of a character, rasterized into a page the first time; null for control
	 * characters, which draw nothing.
	 */
	private Glyph GetGlyph(char c)
	{
		if (c < ' ' || c == LINE_BREAK)
		{
			return null;
		}
		Glyph glyph = m_mapGlyphs.get(c);
		if (glyph != null)
		{
			return glyph;
		}

		String s = String.valueOf(c);
		glyph = new Glyph();
		glyph.m_fAdvance = m_Paint.measureText(s);
		glyph.m_nCellWidth = (int) Math.ceil(glyph.m_fAdvance) + 2 * PAD;

		if (m_nPenX + glyph.m_nCellWidth > PAGE_SIZE)
		{
			m_nPenX = 0;
			m_nPenY += m_nCellHeight;
		}
		if (m_Page == null || m_nPenY + m_nCellHeight > PAGE_SIZE)
		{
			// a full page keeps serving its glyphs; new ones go to a new page
			Bitmap bitmap = Bitmap.createBitmap(PAGE_SIZE, PAGE_SIZE, Bitmap.Config.ALPHA_8);
			m_Canvas = new Canvas(bitmap);
			m_Page = new CGTexture(bitmap, true);
			m_nPenX = 0;
			m_nPenY = 0;
		}

		m_Canvas.drawText(s, m_nPenX + PAD, m_nPenY + PAD - m_nTop, m_Paint);
		m_Page.Refresh();

		glyph.m_Page = m_Page;
		glyph.m_fU1 = (float) m_nPenX / PAGE_SIZE;
		glyph.m_fV1 = (float) m_nPenY / PAGE_SIZE;
		glyph.m_fU2 = (float) (m_nPenX + glyph.m_nCellWidth) / PAGE_SIZE;
		glyph.m_fV2 = (float) (m_nPenY + m_nCellHeight) / PAGE_SIZE;
		m_nPenX += glyph.m_nCellWidth;

		m_mapGlyphs.put(c, glyph);
		return glyph;
	}
}
