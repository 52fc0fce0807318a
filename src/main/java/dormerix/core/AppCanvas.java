package dormerix.core;

import dormerix.graphic3d.CGCamera;

/**
 * Size of the GL view, as the renderer last received it in onSurfaceChanged.
 */
public class AppCanvas
{
	public int getWidth()
	{
		return CGCamera.m_nViewDX;
	}

	public int getHeight()
	{
		return CGCamera.m_nViewDY;
	}
}
