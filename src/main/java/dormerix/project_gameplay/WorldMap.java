package dormerix.project_gameplay;

import dormerix.core.Utils;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The objects of a level map, and their grouping into square pieces by position.
 *
 * File layout: int objectCount, then per object a string (texture asset path, "" for none) and
 * float x, y, width, height.
 */
public class WorldMap
{
	protected ArrayList<WorldObject> m_Objects = new ArrayList<WorldObject>();

	/**
	 * Objects by the piece holding their top-left corner; the key packs the piece column (high
	 * 32 bits) and row (low 32 bits).
	 */
	protected HashMap<Long, ArrayList<WorldObject>> m_Pieces = new HashMap<Long, ArrayList<WorldObject>>();

	public void Load(DataInputStream dis) throws IOException
	{
		m_Objects.clear();

		int objectCount = dis.readInt();
		for (int i = 0; i < objectCount; i++)
		{
			WorldObject w = new WorldObject();
			String textureName = Utils.importString(dis);
			if (textureName.length() > 0)
				w.m_Texture[0] = TextureManager.CreateTexture(textureName);
			w.m_fX = dis.readFloat();
			w.m_fY = dis.readFloat();
			w.m_fW = dis.readFloat();
			w.m_fH = dis.readFloat();
			m_Objects.add(w);
		}
	}

	public void GeneratePieces(int pieceSize)
	{
		m_Pieces.clear();

		for (int i = 0; i < m_Objects.size(); i++)
		{
			WorldObject w = m_Objects.get(i);
			int px = (int) Math.floor(w.m_fX / pieceSize);
			int py = (int) Math.floor(w.m_fY / pieceSize);
			Long key = ((long) px << 32) | (py & 0xFFFFFFFFL);

			ArrayList<WorldObject> piece = m_Pieces.get(key);
			if (piece == null)
			{
				piece = new ArrayList<WorldObject>();
				m_Pieces.put(key, piece);
			}
			piece.add(w);
		}
	}
}
