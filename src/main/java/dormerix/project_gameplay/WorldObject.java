package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A textured rectangle of the world map: position of its top-left corner and size in layout
 * pixels.
 */
public class WorldObject
{
	/**
	 * Horizontal shift added to every object when rendered.
	 */
	public static float m_fRenderOffsetX = 0.0f;

	public CGTexture[] m_Texture = new CGTexture[1];
	public float m_fX, m_fY, m_fW, m_fH;
	/**
	 * Mirroring: 1 horizontal, 2 vertical, 3 both, 0 none.
	 */
	public int m_nMirror = 0;
	/**
	 * Animation frames laid out row by row on an m_nAnimGridX x m_nAnimGridY grid.
	 */
	public int m_nAnimSize = 1;
	public int m_nAnimGridX = 1;
	public int m_nAnimGridY = 1;
	public int m_nCurrentFrame = 0;
}
