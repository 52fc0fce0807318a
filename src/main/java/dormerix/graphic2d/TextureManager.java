package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.core.Log;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Textures loaded from PNG assets, one per path.
 */
public class TextureManager
{
	/**
	 * Counts the GL contexts: a texture uploaded under another value has no GL name in this one
	 */
	static int m_nGeneration = 0;

	private static HashMap<String, CGTexture> m_mapTextures = new HashMap<String, CGTexture>();

	/**
	 * Called on every surface change: the GL context may be new and hold none of the textures, so
	 * every known texture is uploaded again.
	 */
	public static void Init()
	{
		m_nGeneration++;
		for (CGTexture texture : m_mapTextures.values().toArray(new CGTexture[0]))
		{
			texture.Bind();
		}
	}

	/**
	 * Texture filtered as Platform.m_bFilteredTexture says
	 */
	public static CGTexture CreateTexture(String szPath)
	{
		return Create(szPath, Platform.m_bFilteredTexture);
	}

	/**
	 * Texture with linear filtering
	 */
	public static CGTexture CreateFilteredTexture(String szPath)
	{
		return Create(szPath, true);
	}

	/**
	 * @return the texture loaded from the path, null when none is
	 */
	public static CGTexture FindTexture(String szPath)
	{
		return m_mapTextures.get(szPath);
	}

	public static void DeleteTexture(CGTexture texture)
	{
		if (m_mapTextures.get(texture.m_szPath) == texture)
		{
			m_mapTextures.remove(texture.m_szPath);
		}
		texture.Clear();
	}

	/**
	 * Frees every texture. A texture a caller still holds loads again when it is drawn.
	 */
	public static void ClearTextures()
	{
		for (CGTexture texture : m_mapTextures.values())
		{
			texture.Clear();
		}
		m_mapTextures.clear();
	}

	/**
	 * Loads the PNG once per path. A missing image gives an empty texture (size 0) that draws
	 * nothing.
	 */
	private static CGTexture Create(String szPath, boolean bFiltered)
	{
		CGTexture texture = m_mapTextures.get(szPath);
		if (texture != null)
		{
			return texture;
		}

		Bitmap bitmap = LoadBitmap(szPath);
		if (bitmap == null)
		{
			Log.DEBUG_LOG(16, "Texture not found: " + szPath);
			texture = new CGTexture(szPath, null, 0, 0, bFiltered);
		}
		else
		{
			int nSampleSize = SampleSize();
			texture = new CGTexture(szPath, bitmap, bitmap.getWidth() * nSampleSize, bitmap.getHeight() * nSampleSize,
					bFiltered);
		}
		m_mapTextures.put(szPath, texture);

		if (OpenGLRenderer.GL != null)
		{
			texture.Bind();
		}
		return texture;
	}

	/**
	 * Decodes the asset, at half size when Platform.m_fTextureScale is 0.5. The pixels are kept
	 * unpremultiplied, as the GL blending (source alpha) expects.
	 * 
	 * @return null when the asset is missing or unreadable
	 */
	static Bitmap LoadBitmap(String szPath)
	{
		InputStream is = FileManager.OpenFile(szPath);
		if (is == null)
		{
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = SampleSize();
		options.inPremultiplied = false;
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		try
		{
			is.close();
		}
		catch (IOException e)
		{
		}
		return bitmap;
	}

	/**
	 * Image pixels per decoded pixel: 2 for half-size textures
	 */
	private static int SampleSize()
	{
		return Platform.m_fTextureScale < 1.0f ? 2 : 1;
	}

	/**
	 * Takes back a texture that was cleared but is drawn again, so Init uploads it too.
	 */
	static void Remember(CGTexture texture)
	{
		if (!m_mapTextures.containsKey(texture.m_szPath))
		{
			m_mapTextures.put(texture.m_szPath, texture);
		}
	}
}
