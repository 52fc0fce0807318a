package dormerix.graphic2d;

import dormerix.system.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * 2D drawing in screen pixels, origin top left, y down.
 */
public class Graphic2D
{
	private static int m_nClipX = 0;
	private static int m_nClipY = 0;
	private static int m_nClipWidth = 0;
	private static int m_nClipHeight = 0;

	/**
	 * Height of the view Prepare2DView set up, 0 before the first one
	 */
	private static int m_nViewHeight = 0;

	/**
	 * Colour of FillRect(x, y, w, h), 0xRRGGBB
	 */
	private static int m_nColor = 0;

	/**
	 * Colour the textures (and texts) are multiplied by
	 */
	private static float m_fDrawR = 1.0f;
	private static float m_fDrawG = 1.0f;
	private static float m_fDrawB = 1.0f;
	private static float m_fDrawA = 1.0f;

	private static final float[] m_arrVertices = new float[8];
	private static final float[] m_arrTexCoords = new float[8];
	private static final FloatBuffer m_VertexBuffer = CreateFloatBuffer(8);
	private static final FloatBuffer m_TexCoordBuffer = CreateFloatBuffer(8);

	private static FloatBuffer CreateFloatBuffer(int nSize)
	{
		return ByteBuffer.allocateDirect(nSize * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Drawing is limited to this rectangle (screen pixels, origin top left).
	 */
	public static void SetClip(int x, int y, int w, int h)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipWidth = w;
		m_nClipHeight = h;
		if (m_nViewHeight > 0 && OpenGLRenderer.GL != null)
		{
			ApplyClip(OpenGLRenderer.GL);
		}
	}

	private static void ApplyClip(GL11 gl)
	{
		// GL counts scissor rows from the bottom
		gl.glScissor(m_nClipX, m_nViewHeight - m_nClipY - m_nClipHeight, m_nClipWidth, m_nClipHeight);
		gl.glEnable(GL10.GL_SCISSOR_TEST);
	}

	/**
	 * Sets up an orthographic view of w x h pixels, origin top left, y down, blending on, depth
	 * test and culling off, draw colour white.
	 */
	public static void Prepare2DView(int w, int h)
	{
		GL11 gl = OpenGLRenderer.GL;
		m_nViewHeight = h;

		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, w, h, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		ApplyClip(gl);

		SetDrawColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Ends the 2D drawing of a frame: sends the queued commands to the GPU. The 2D state stays
	 * until OpenGLRenderer sets up the next frame.
	 */
	public static void FlushGraphics()
	{
		OpenGLRenderer.GL.glFlush();
	}

	/**
	 * Colour of FillRect(x, y, w, h), 0xRRGGBB (opaque)
	 */
	public static void SetColor(int rgb)
	{
		m_nColor = rgb;
	}

	/**
	 * Colour (0..1) that textures and texts are multiplied by, e.g. (1, 1, 1, a) fades them to
	 * alpha a. Prepare2DView sets it back to opaque white.
	 */
	public static void SetDrawColor(float r, float g, float b, float a)
	{
		m_fDrawR = r;
		m_fDrawG = g;
		m_fDrawB = b;
		m_fDrawA = a;
	}

	/**
	 * Fills the rectangle with the SetColor colour.
	 */
	public static void FillRect(float x, float y, float w, float h)
	{
		ClearScreen(x, y, w, h, 0xFF000000 | m_nColor);
	}

	/**
	 * Fills the rectangle with the colour (0..1), blended by its alpha.
	 */
	public static void FillRect(float x, float y, float w, float h, float r, float g, float b, float a)
	{
		GL11 gl = OpenGLRenderer.GL;
		SetQuad(x, y, x + w, y + h, 0.0f);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(r, g, b, a);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_VertexBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Fills the rectangle with the colour in the low 32 bits of argb (0xAARRGGBB), blended by its
	 * alpha: 0x88000000 darkens, -1L is opaque white.
	 */
	public static void ClearScreen(float x, float y, float w, float h, long argb)
	{
		int nColor = (int) argb;
		FillRect(x, y, w, h, ((nColor >> 16) & 0xFF) / 255.0f, ((nColor >> 8) & 0xFF) / 255.0f,
				(nColor & 0xFF) / 255.0f, ((nColor >>> 24) & 0xFF) / 255.0f);
	}

	/**
	 * Draws the texture region (u1, v1)-(u2, v2) (0..1, v down) onto the screen rectangle
	 * (x1, y1)-(x2, y2), multiplied by the draw colour.
	 */
	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2,
			float u2, float v2)
	{
		DrawRegion(texture, x1, y1, u1, v1, x2, y2, u2, v2, 0.0f);
	}

	/**
	 * As above, the rectangle turned by fAngle radians about its centre (clockwise on screen for a
	 * positive angle).
	 */
	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2,
			float u2, float v2, float fAngle)
	{
		GL11 gl = OpenGLRenderer.GL;
		if (!texture.Bind())
		{
			return;
		}
		SetQuad(x1, y1, x2, y2, fAngle);

		m_arrTexCoords[0] = u1;
		m_arrTexCoords[1] = v1;
		m_arrTexCoords[2] = u1;
		m_arrTexCoords[3] = v2;
		m_arrTexCoords[4] = u2;
		m_arrTexCoords[5] = v1;
		m_arrTexCoords[6] = u2;
		m_arrTexCoords[7] = v2;
		m_TexCoordBuffer.put(m_arrTexCoords).position(0);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(m_fDrawR, m_fDrawG, m_fDrawB, m_fDrawA);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, m_VertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * Fills the vertex buffer with the strip (x1, y1), (x1, y2), (x2, y1), (x2, y2), turned by
	 * fAngle about the centre.
	 */
	private static void SetQuad(float x1, float y1, float x2, float y2, float fAngle)
	{
		m_arrVertices[0] = x1;
		m_arrVertices[1] = y1;
		m_arrVertices[2] = x1;
		m_arrVertices[3] = y2;
		m_arrVertices[4] = x2;
		m_arrVertices[5] = y1;
		m_arrVertices[6] = x2;
		m_arrVertices[7] = y2;

		if (fAngle != 0.0f)
		{
			float fCX = (x1 + x2) * 0.5f;
			float fCY = (y1 + y2) * 0.5f;
			float fCos = (float) Math.cos(fAngle);
			float fSin = (float) Math.sin(fAngle);
			for (int i = 0; i < 8; i += 2)
			{
				float fDX = m_arrVertices[i] - fCX;
				float fDY = m_arrVertices[i + 1] - fCY;
				m_arrVertices[i] = fCX + fDX * fCos - fDY * fSin;
				m_arrVertices[i + 1] = fCY + fDX * fSin + fDY * fCos;
			}
		}
		m_VertexBuffer.put(m_arrVertices).position(0);
	}
}
