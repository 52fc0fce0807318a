package dormerix.core_gui;

/**
 * Frames of a control's texture: m_nSize frames laid out row by row on an m_nGridSizeX x
 * m_nGridSizeY grid, each shown for m_nFrameTime ms.
 */
public class AnimationData
{
	public int m_nSize = 1;
	public int m_nGridSizeX = 1;
	public int m_nGridSizeY = 1;
	public int m_nFrameTime = 100;
}
