package dormerix.system;

/**
 * Platform settings.
 */
public class Platform
{
	/**
	 * Asset folder holding font.txt and font_1.txt.
	 */
	public static String mainFolder = "/fonts";

	public static boolean m_bFilteredTexture = true;

	/**
	 * Fixed game step per frame; the renderer also limits the frame rate to it.
	 */
	public static int STEP_DELTA_TIME_IN_MS = 33;

	public static boolean m_bHiMusic = true;

	/**
	 * Scale the texture loader applies to every loaded image: 0.5 for half-size textures.
	 */
	public static float m_fTextureScale = 1.0f;

	public static void Set50Percent()
	{
		m_fTextureScale = 0.5f;
	}

	public static void Set100Percent()
	{
		m_fTextureScale = 1.0f;
	}
}
