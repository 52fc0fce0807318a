package dormerix.project_gameplay;

import java.nio.FloatBuffer;

/**
 * Unit quad centred on the origin, from (-0.5,-0.5) to (0.5,0.5), with its texture coordinates,
 * as GL vertex arrays for triangle-strip drawing.
 */
public class Plane2DCenter
{
	public static FloatBuffer m_Vertices = null;
	public static FloatBuffer m_TexCoords = null;

	public static void Init()
	{
		m_Vertices = Plane2D.MakeBuffer(new float[] { -0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f });
		m_TexCoords = Plane2D.MakeBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	}
}
