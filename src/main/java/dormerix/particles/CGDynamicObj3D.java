package dormerix.particles;

import java.util.ArrayList;

/**
 * The running 3D effects.
 */
public class CGDynamicObj3D
{
	private static ArrayList<CGDynamicObj3D> m_arrCurrentDynamics = new ArrayList<CGDynamicObj3D>();

	/**
	 * Ends every 3D effect.
	 */
	public static void Uninitialize()
	{
		m_arrCurrentDynamics.clear();
	}
}
