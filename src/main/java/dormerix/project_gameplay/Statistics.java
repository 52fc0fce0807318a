/*
 * Keeps thirteen int outcome counters indexed by the COUNTER_ constants, plus four float record
 * highs for amounts won and lost. Load and Save move only the counters, in index order, inside the
 * career record. SaveTxt writes them with current money as text lines. The four highs are not part
 * of Load, Save or SaveTxt, and Reset leaves them unchanged.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Statistics
{
	/**
	 * Each constant is an index into m_Stats and also fixes that counter's place in the saved
	 * record.
	 */
	public static final int COUNTER_PLAYER_WINS = 0;
	public static final int COUNTER_DEALER_WINS = 1;
	public static final int COUNTER_PUSHES = 2;
	public static final int COUNTER_SURRENDERS = 3;
	public static final int COUNTER_HANDS_PLAYED = 4;
	public static final int COUNTER_DOUBLES = 5;
	public static final int COUNTER_DOUBLES_WON = 6;
	public static final int COUNTER_SPLITS = 7;
	public static final int COUNTER_SPLITS_WON = 8;
	public static final int COUNTER_PLAYER_BUSTS = 9;
	public static final int COUNTER_DEALER_BUSTS = 10;
	public static final int COUNTER_PLAYER_BLACKJACKS = 11;
	public static final int COUNTER_DEALER_BLACKJACKS = 12;

	/**
	 * Raising this changes how many ints Load reads, which shifts every field that follows in the
	 * career record.
	 */
	private static final int STATS_COUNT = 13;

	private static final int[] m_Stats = new int[STATS_COUNT];
	private static float m_MostTotalEarned = 0;
	private static float m_MostTotalLost = 0;
	private static float m_MostBetEarned = 0;
	private static float m_MostBetLost = 0;

	static
	{
		Reset();
	}

	/**
	 * A failure partway keeps the counters already read and leaves the rest as they were.
	 */
	public static void Load(DataInputStream inputStream)
	{
		try
		{
			for (int i = 0; i < m_Stats.length; i++)
			{
				m_Stats[i] = inputStream.readInt();
			}
		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
			ioe.printStackTrace();
		}
	}

	public static void Save(DataOutputStream outputStream)
	{
		try
		{
			for (int i = 0; i < m_Stats.length; i++)
			{
				outputStream.writeInt(m_Stats[i]);
			}
		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
			ioe.printStackTrace();
		}
	}

	/**
	 * Writes readable "NAME = value" lines ending in CRLF. writeBytes keeps only the low byte of
	 * each char.
	 */
	public static void SaveTxt(DataOutputStream outputStream)
	{
		try
		{
			// A fresh career writes "CURRENT_MONEY = 90" then CRLF, followed by the thirteen
			// counters in index order.
			outputStream.writeBytes("CURRENT_MONEY = " + CGUserCareer.m_nMoney);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_PLAYER_WINS = " + m_Stats[COUNTER_PLAYER_WINS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_DEALER_WINS = " + m_Stats[COUNTER_DEALER_WINS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_PUSHES = " + m_Stats[COUNTER_PUSHES]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_SURRENDERS = " + m_Stats[COUNTER_SURRENDERS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_HANDS_PLAYED = " + m_Stats[COUNTER_HANDS_PLAYED]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_DOUBLES = " + m_Stats[COUNTER_DOUBLES]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_DOUBLES_WON = " + m_Stats[COUNTER_DOUBLES_WON]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_SPLITS = " + m_Stats[COUNTER_SPLITS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_SPLITS_WON = " + m_Stats[COUNTER_SPLITS_WON]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_PLAYER_BUSTS = " + m_Stats[COUNTER_PLAYER_BUSTS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_DEALER_BUSTS = " + m_Stats[COUNTER_DEALER_BUSTS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_PLAYER_BLACKJACKS = " + m_Stats[COUNTER_PLAYER_BLACKJACKS]);
			outputStream.writeBytes("\r\n");
			outputStream.writeBytes("COUNTER_DEALER_BLACKJACKS = " + m_Stats[COUNTER_DEALER_BLACKJACKS]);
			outputStream.writeBytes("\r\n");
		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(4, "Serialization (TXT) of UserCareer (stats) failed!");
			ioe.printStackTrace();
		}
	}

	public static void UpdateStatCounter(int statIndex)
	{
		// Indexes of 13 or more are ignored.
		if (statIndex < STATS_COUNT)
			m_Stats[statIndex]++;
	}

	public static int GetStatCounter(int statIndex)
	{
		// Returns -1 for indexes of 13 or more; index 13 gives -1.
		return statIndex < STATS_COUNT ? m_Stats[statIndex] : -1;
	}

	public static float GetMostTotalEarned()
	{
		return m_MostTotalEarned;
	}

	public static float GetMostTotalLost()
	{
		return m_MostTotalLost;
	}

	public static float GetMostBetEarned()
	{
		return m_MostBetEarned;
	}

	public static float GetMostbetLost()
	{
		return m_MostBetLost;
	}

	public static void UpdateMostTotalEarned(float value)
	{
		// Keeps the running maximum, starting at 0: with 50 stored, 30 leaves it at 50, and
		// negative values never register.
		m_MostTotalEarned = Math.max(m_MostTotalEarned, value);
	}

	public static void UpdateMostTotalLost(float value)
	{
		m_MostTotalLost = Math.max(m_MostTotalLost, value);
	}

	public static void UpdateMostBetEarned(float value)
	{
		m_MostBetEarned = Math.max(m_MostBetEarned, value);
	}

	public static void UpdateMostBetLost(float value)
	{
		m_MostBetLost = Math.max(m_MostBetLost, value);
	}

	/**
	 * Zeroes only the counters; the four highs keep their values.
	 */
	public static void Reset()
	{
		for (int i = 0; i < m_Stats.length; i++)
			m_Stats[i] = 0;
	}
}
