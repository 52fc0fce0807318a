package dormerix.graphic3d;

import java.util.HashMap;

/**
 * The meshes loaded for the 3D view, by name.
 */
public class CGMeshManager
{
	private static HashMap<String, Object> m_mapMeshes = new HashMap<String, Object>();

	/**
	 * Starts with no meshes loaded.
	 */
	public static void Init()
	{
		m_mapMeshes.clear();
	}
}
