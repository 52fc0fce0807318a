/*
 * Keeps achievement unlock flags in a static array and persists them through BGStore under
 * "Achievements". Load clears the flags, allows saving, then reads a count and that many booleans;
 * any read failure clears them again. Save does nothing until Load has set m_bReadyToSave.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Achievement flags, stored in the "Achievements" store as an int count followed by one boolean
 * per achievement. The game defines no achievements yet, so the list is empty.
 */
public class CGAchievements
{
	public static final int eNumAchievements = 0;

	protected static boolean[] m_arrUnlocked = new boolean[eNumAchievements];
	protected static boolean m_bReadyToSave = false;

	public static void Reset()
	{
		for (int i = 0; i < m_arrUnlocked.length; i++)
			m_arrUnlocked[i] = false;
	}

	public static void Load()
	{
		Reset();

		// Set before reading, so Save still works when the store is missing or unreadable.
		m_bReadyToSave = true;

		BGStore StoreFile = BGStore.openStoreToRead("Achievements");
		if (StoreFile != null)
		{
			try
			{
				DataInputStream dis = StoreFile.getInStream();
				if (dis != null && dis.available() > 0)
				{
					// A stored count above m_arrUnlocked.length throws on indexing, and the catch
					// turns that into a full reset.
					int count = dis.readInt();
					for (int i = 0; i < count; i++)
						m_arrUnlocked[i] = dis.readBoolean();
				}
				StoreFile.close();
			}
			catch (Exception e)
			{
				Log.DEBUG_LOG(4, "Reading Achievements from RS failed!");
				Reset();
			}
		}
	}

	public static void Save()
	{
		if (!m_bReadyToSave)
			return;

		BGStore StoreFile = BGStore.openStoreToWrite("Achievements");
		if (StoreFile != null)
		{
			try
			{
				DataOutputStream dos = StoreFile.getOutStream();

				// The length goes first so Load knows how many booleans follow.
				dos.writeInt(m_arrUnlocked.length);
				for (int i = 0; i < m_arrUnlocked.length; i++)
					dos.writeBoolean(m_arrUnlocked[i]);

				StoreFile.close();
			}
			catch (IOException ioe)
			{
				Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
				ioe.printStackTrace();
			}
		}
	}
}
