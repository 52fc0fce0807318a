package dormerix.project_gameplay;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Unit quad from (0,0) to (1,1) with its texture coordinates, as GL vertex arrays for
 * triangle-strip drawing.
 */
public class Plane2D
{
	public static FloatBuffer m_Vertices = null;
	public static FloatBuffer m_TexCoords = null;

	public static void Init()
	{
		m_Vertices = MakeBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
		m_TexCoords = MakeBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	}

	static FloatBuffer MakeBuffer(float[] values)
	{
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
