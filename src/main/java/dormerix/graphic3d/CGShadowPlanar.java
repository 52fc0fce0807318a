package dormerix.graphic3d;

/**
 * Planar shadows: objects flattened onto the ground plane (y = 0) along the light direction.
 */
public class CGShadowPlanar
{
	/**
	 * Direction the light shines in
	 */
	private static float m_fLightX = 0.5f;
	private static float m_fLightY = -1.0f;
	private static float m_fLightZ = 0.5f;

	/**
	 * Column-major projection matrix onto the ground plane
	 */
	private static float[] m_arrShadowMatrix = new float[16];

	/**
	 * Builds the matrix that moves a point (x, y, z) along the light direction down to y = 0:
	 * x' = x - y * lx / ly, y' = 0, z' = z - y * lz / ly.
	 */
	public static void Init()
	{
		for (int i = 0; i < 16; i++)
		{
			m_arrShadowMatrix[i] = 0.0f;
		}
		m_arrShadowMatrix[0] = 1.0f;
		m_arrShadowMatrix[4] = -m_fLightX / m_fLightY;
		m_arrShadowMatrix[6] = -m_fLightZ / m_fLightY;
		m_arrShadowMatrix[10] = 1.0f;
		m_arrShadowMatrix[15] = 1.0f;
	}
}
