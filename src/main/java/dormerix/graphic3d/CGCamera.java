package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 3D view: viewport, perspective projection and a camera looking at a target.
 */
public class CGCamera
{
	/**
	 * Viewport size in pixels
	 */
	public static int m_nViewDX = 0;
	public static int m_nViewDY = 0;

	/**
	 * Far corner of the view rectangle in pixels
	 */
	public static int m_nViewRectMaxX = 0;
	public static int m_nViewRectMaxY = 0;

	public static float m_fCameraX = 0.0f;
	public static float m_fCameraY = 0.0f;
	public static float m_fCameraZ = 0.0f;

	public static float m_fTargetX = 0.0f;
	public static float m_fTargetY = 0.0f;
	public static float m_fTargetZ = 1.0f;

	/**
	 * Vertical field of view in degrees, near and far clipping planes
	 */
	private static float m_fFOV = 60.0f;
	private static float m_fNearPlane = 1.0f;
	private static float m_fFarPlane = 500.0f;

	public static void SetFOV(float fFOV)
	{
		m_fFOV = fFOV;
	}

	public static void SetNearPlane(float fNear)
	{
		m_fNearPlane = fNear;
	}

	public static void SetFarPlane(float fFar)
	{
		m_fFarPlane = fFar;
	}

	/**
	 * Sets the viewport, the perspective projection and the camera (y up) on the GL context.
	 */
	public static void SetupCamera(GL10 gl)
	{
		gl.glViewport(0, 0, m_nViewDX, m_nViewDY);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, m_fFOV, (float) m_nViewDX / m_nViewDY, m_fNearPlane, m_fFarPlane);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0.0f, 1.0f, 0.0f);
	}
}
