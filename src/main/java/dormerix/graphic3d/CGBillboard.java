package dormerix.graphic3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A unit quad facing the camera, shared by all billboards.
 */
public class CGBillboard
{
	private static FloatBuffer m_VertexBuffer = null;
	private static FloatBuffer m_TexCoordBuffer = null;

	/**
	 * Builds the quad (centred, side 1, as a triangle strip) and its texture coordinates.
	 */
	public static void Init()
	{
		float[] vertices = { -0.5f, 0.5f, 0.0f, -0.5f, -0.5f, 0.0f, 0.5f, 0.5f, 0.0f, 0.5f, -0.5f, 0.0f };
		float[] texCoords = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f };

		m_VertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		m_VertexBuffer.put(vertices).position(0);
		m_TexCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		m_TexCoordBuffer.put(texCoords).position(0);
	}
}
