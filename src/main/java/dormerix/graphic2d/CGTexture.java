package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import dormerix.system.OpenGLRenderer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A GL texture made from a PNG asset (m_szPath) or from a bitmap the caller draws into (m_szPath
 * null, the bitmap is kept). An asset texture drops its bitmap once uploaded and decodes the asset
 * again whenever it has to be uploaded again: after Clear, or when the GL context was replaced
 * (TextureManager.m_nGeneration changed). So a texture a caller still holds keeps drawing.
 */
public class CGTexture
{
	/**
	 * Asset path, null for a texture made from a bitmap
	 */
	String m_szPath;

	/**
	 * Image size in full-size pixels; 0 for an image that could not be read (draws nothing)
	 */
	int m_nWidth;
	int m_nHeight;

	/**
	 * Linear filtering instead of nearest
	 */
	boolean m_bFiltered;

	/**
	 * Pixels waiting for upload (asset textures) or the kept pixels (bitmap textures)
	 */
	Bitmap m_Bitmap;

	/**
	 * GL name and the TextureManager.m_nGeneration of the GL context it belongs to (-1 none)
	 */
	int m_nName = 0;
	int m_nGeneration = -1;

	/**
	 * The pixels still have to be sent to GL
	 */
	boolean m_bDirty = true;

	CGTexture(String szPath, Bitmap bitmap, int nWidth, int nHeight, boolean bFiltered)
	{
		m_szPath = szPath;
		m_Bitmap = bitmap;
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		m_bFiltered = bFiltered;
	}

	/**
	 * Texture over a bitmap the caller keeps drawing into; call Refresh after changing it.
	 */
	public CGTexture(Bitmap bitmap, boolean bFiltered)
	{
		this(null, bitmap, bitmap.getWidth(), bitmap.getHeight(), bFiltered);
	}

	public int GetWidth()
	{
		return m_nWidth;
	}

	public int GetHeight()
	{
		return m_nHeight;
	}

	/**
	 * The bitmap changed: upload it again before the next draw.
	 */
	public void Refresh()
	{
		m_bDirty = true;
	}

	/**
	 * Frees the GL texture (and an asset's pixels); the texture uploads again when drawn.
	 */
	public void Clear()
	{
		if (m_nGeneration == TextureManager.m_nGeneration && OpenGLRenderer.GL != null)
		{
			OpenGLRenderer.GL.glDeleteTextures(1, new int[] { m_nName }, 0);
		}
		m_nName = 0;
		m_nGeneration = -1;
		m_bDirty = true;
		if (m_szPath != null && m_Bitmap != null)
		{
			m_Bitmap.recycle();
			m_Bitmap = null;
		}
	}

	/**
	 * Binds the texture, uploading it first when the current GL context lacks it.
	 * 
	 * @return false for an empty texture, which draws nothing
	 */
	boolean Bind()
	{
		if (m_nWidth == 0)
		{
			return false;
		}
		GL11 gl = OpenGLRenderer.GL;
		if (m_nGeneration != TextureManager.m_nGeneration)
		{
			// first use, after Clear, or in a new GL context, which keeps none of the old names
			int[] names = new int[1];
			gl.glGenTextures(1, names, 0);
			m_nName = names[0];
			m_nGeneration = TextureManager.m_nGeneration;
			m_bDirty = true;
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nName);
		if (m_bDirty)
		{
			Upload(gl);
		}
		return true;
	}

	private void Upload(GL11 gl)
	{
		Bitmap bitmap = m_Bitmap;
		if (bitmap == null)
		{
			bitmap = TextureManager.LoadBitmap(m_szPath);
		}

		int nFilter = m_bFiltered ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, nFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, nFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		m_bDirty = false;

		if (m_szPath != null)
		{
			// asset pixels are decoded again from the asset when needed
			bitmap.recycle();
			m_Bitmap = null;
			TextureManager.Remember(this);
		}
	}
}
