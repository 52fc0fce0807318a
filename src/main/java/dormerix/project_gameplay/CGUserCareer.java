/*
 * Keeps the player's career in static fields: adventure level, level scores, money, best scores,
 * the full-version flag and board unlock flags. Load first resets, then reads one binary record
 * from the "UserCareer" store in a fixed field order. It passes the same stream on to Statistics,
 * GameSettings and GameplayTutorial. Save writes the same order and then writes text statistics
 * dumps, so the two methods must change together. CheckBoardUnlock unlocks boards in order as
 * money reaches each price.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.project_gui.GameplayTutorial;
import dormerix.project_gui.NewTableScreen;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer
{
	public static final int eMaxLevels = 30;
	public static int m_nBestScore, m_nBestSurvivalScore;
	/**
	 * Stays null until Reset allocates ten entries; Load fills this existing array, so it relies
	 * on Reset having run first.
	 */
	public static int[] m_nBestTimedScore;
	public static final String currencySymbol;
	public static boolean m_nIsFullVersion;
	protected static String m_szDevicePlatform;
	/**
	 * Parallel tables indexed by board id 0 to 5: unlock flag, unlock price, and minimum and
	 * maximum bet as numbers and display strings; one flag per entry is saved, so the count is
	 * part of the save layout.
	 */
	public static boolean[] m_arrBoardUnlock = { true, false, false, false, false, false };
	public static final int[] m_arrBoardUnlockMoney = { 90, 135, 500, 4000, 32000, 130000 };
	public static final int[] m_arrBoardMin = { 1, 10, 50, 100, 500, 1000 };
	public static final String[] m_sBoardMin = { "1", "10", "50", "100", "500", "1000" };
	public static final int[] m_arrBoardMax = { 150, 300, 2000, 8000, 20000, 2000000000 };
	public static final String[] m_sBoardMax = { "150", "300", "2000", "8000", "20000", "2000000000" };

	private static String FormatCurrency()
	{
		return "$";
	}

	static
	{
		currencySymbol = FormatCurrency();
	}

	/**
	 * Sets up a new career with 90 money, which equals board 0's price, zeroed scores and only
	 * board 0 unlocked; m_nIsFullVersion is left as it is.
	 */
	public static void Reset()
	{
		m_nAdventureLevel = 0;
		m_szNick = "";
		m_szDevicePlatform = "";

		m_arrLevelScore = new int[100];
		for (int i = 0; i < 100; i++)
			m_arrLevelScore[i] = 0;

		m_nMoney = 90;

		m_nBestSurvivalScore = 0;

		m_nBestTimedScore = new int[10];
		for (int i = 0; i < 10; i++)
			m_nBestTimedScore[i] = 0;

		m_nBestScore = 0;

		for (int i = 0; i < m_arrBoardUnlock.length; i++)
			m_arrBoardUnlock[i] = false;
		m_arrBoardUnlock[0] = true;

		Statistics.Reset();
		GameSettings.Reset();
		GameplayTutorial.Reset();
	}

	/**
	 * True only for a score strictly above the entry at index 9; with 500 stored there, a score of
	 * 500 is not good.
	 */
	public static boolean IsGoodScore(int score)
	{
		return score > m_arrLevelScore[9];
	}

	public static void Load()
	{
		Reset();

		// Set before reading, so Save still proceeds when no store exists or the read fails.
		m_bReadyToSave = true;

		BGStore StoreFile = BGStore.openStoreToRead("UserCareer");
		if (StoreFile != null)
		{
			try
			{
				DataInputStream dis = StoreFile.getInStream();
				if (dis != null && dis.available() > 0)
				{
					m_nAdventureLevel = dis.readInt();

					m_arrLevelScore = new int[100];
					for (int i = 0; i < 100; i++)
						m_arrLevelScore[i] = dis.readInt();

					m_nMoney = dis.readInt();

					m_nBestSurvivalScore = dis.readInt();

					for (int i = 0; i < 10; i++)
						m_nBestTimedScore[i] = dis.readInt();

					m_nBestScore = dis.readInt();
					m_nIsFullVersion = dis.readBoolean();

					for (int i = 0; i < m_arrBoardUnlock.length; i++)
						m_arrBoardUnlock[i] = dis.readBoolean();

					// The three sections follow the career fields on the same stream, in the order
					// Save writes them.
					Statistics.Load(dis);
					GameSettings.Load(dis);
					GameplayTutorial.Load(dis);
				}
				StoreFile.close();
			}
			catch (Exception e)
			{
				// Any failure, such as a record that is cut short, discards the partly read values
				// by resetting. Statistics and GameSettings catch their own IOExceptions, so their
				// read errors are only logged there.
				Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
				StoreFile.close();
				Reset();
			}
		}
	}

	public static void Save()
	{
		// Does nothing until m_bReadyToSave is set, which Load does.
		if (!m_bReadyToSave || m_arrLevelScore == null)
			return;

		BGStore StoreFile = BGStore.openStoreToWrite("UserCareer");
		if (StoreFile != null)
		{
			try
			{
				DataOutputStream dos = StoreFile.getOutStream();

				dos.writeInt(m_nAdventureLevel);

				for (int i = 0; i < 100; i++)
					dos.writeInt(m_arrLevelScore[i]);

				dos.writeInt(m_nMoney);

				dos.writeInt(m_nBestSurvivalScore);

				for (int i = 0; i < 10; i++)
					dos.writeInt(m_nBestTimedScore[i]);

				dos.writeInt(m_nBestScore);
				dos.writeBoolean(m_nIsFullVersion);

				for (int i = 0; i < m_arrBoardUnlock.length; i++)
					dos.writeBoolean(m_arrBoardUnlock[i]);

				Statistics.Save(dos);
				GameSettings.Save(dos);
				GameplayTutorial.Save(dos);

				// close the StoreFile
				StoreFile.close();

				// After the binary record is closed, the same text dump of statistics is written
				// to an external store and then to an internal one, both named UserCareerTxt.
				StoreFile = BGStore.openExternalStoreToWrite("UserCareerTxt");
				if (StoreFile != null)
				{
					dos = StoreFile.getOutStream();
					if (dos != null)
						Statistics.SaveTxt(dos);

					// close the StoreFile
					StoreFile.close();
				}

				StoreFile = BGStore.openStoreToWrite("UserCareerTxt");
				if (StoreFile != null)
				{
					dos = StoreFile.getOutStream();
					if (dos != null)
						Statistics.SaveTxt(dos);

					// close the StoreFile
					StoreFile.close();
				}
			}
			catch (IOException ioe)
			{
				Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
				ioe.printStackTrace();
				StoreFile.close();
			}
		}
	}

	public static void SetAdventureLevel(int nLevel)
	{
		m_nAdventureLevel = nLevel;
	}

	public static int GetAdventureLevel()
	{
		return m_nAdventureLevel;
	}

	public static void SetNick(String name)
	{
		m_szNick = name;
	}

	public static String GetNick()
	{
		return m_szNick;
	}

	public static void SetDevicePlatform(String platform)
	{
		m_szDevicePlatform = platform;
	}

	public static String GetDevicePlatform()
	{
		return m_szDevicePlatform;
	}

	public static boolean IsBoardUnlock(int id)
	{
		if (id < 0 || id >= m_arrBoardUnlock.length)
			return false;

		return m_arrBoardUnlock[id];
	}

	/**
	 * Counts the current bet as money and walks the boards in order. It unlocks and announces each
	 * locked board it can afford and stops at the first it cannot. Money 100 plus bet 40 makes
	 * 140, which unlocks board 1 at 135; board 2 at 500 then ends the loop.
	 */
	public static void CheckBoardUnlock()
	{
		int money = m_nMoney + BlackjackBoard.m_nBetMoney;
		for (int i = 0; i < m_arrBoardUnlock.length; i++)
		{
			if (!m_arrBoardUnlock[i])
			{
				if (m_arrBoardUnlockMoney[i] <= money)
				{
					m_arrBoardUnlock[i] = true;
					NewTableScreen.AddNewTable(i);
				}
				else
					break;
			}
		}
	}

	protected static int m_nAdventureLevel = 0;
	public static int[] m_arrLevelScore = new int[100];
	public static int m_nMoney = 0;
	public static boolean m_bReadyToSave = false;
	protected static String m_szNick = "";

}
