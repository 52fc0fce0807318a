/*
 * Static table-rule and display settings for the player. Setters clamp numeric input. Reset
 * restores defaults and runs at class load and from CGUserCareer.Reset. Load and Save move eight
 * values in a fixed order inside the career record, and Load goes through the setters so stored
 * values are clamped too.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameSettings
{
	/**
	 * Runs before the field declarations below; those fields have no initializers, so the values
	 * set here stay, and adding an initializer to one would overwrite them.
	 */
	static
	{
		Reset();
	}

	/**
	 * Suit indexes run from 0 to 7.
	 */
	private static final int CARD_SUIT_COUNT = 8;

	// Settings available to the player:
	private static int m_DecksCount; // Number of decks for new hands.
	private static BlackjackCardCounting m_CardCounting; // Card counting strategy.
	private static boolean m_ShowCardsTotal; // Show/hide cards total count.
	private static boolean m_EnabledInsurance; // Enable/disable insurance strategy.
	private static boolean m_EnabledSurrender; // Enable/disable surrender strategy.
	private static boolean m_EnabledDealersSoft17; // Dealers strategy: hit/stay soft 17.
	private static int m_CardSuit; // Cards suit type.
	private static boolean m_EnabledDoubledBetStay; // Dealers strategy: dependency of dealers play on doubled bet status.

	// Getters & Setters:
	public static int GetDecksCount()
	{
		return m_DecksCount;
	}

	public static void SetDecksCount(int value)
	{
		// Clamped to 1 through 8: 0 becomes 1 and 12 becomes 8.
		m_DecksCount = Math.max(1, Math.min(8, value));
	}

	public static BlackjackCardCounting GetCardCounting()
	{
		return m_CardCounting;
	}

	public static void SetCardCounting(BlackjackCardCounting value)
	{
		m_CardCounting = value;
	}

	public static boolean GetShowCardsTotal()
	{
		return m_ShowCardsTotal;
	}

	public static void SetShowCardsTotal(boolean value)
	{
		m_ShowCardsTotal = value;
	}

	public static boolean GetEnabledInsurance()
	{
		return m_EnabledInsurance;
	}

	public static void SetEnabledInsurance(boolean value)
	{
		m_EnabledInsurance = value;
	}

	public static boolean GetEnabledSurrender()
	{
		return m_EnabledSurrender;
	}

	public static void SetEnabledSurrender(boolean value)
	{
		m_EnabledSurrender = value;
	}

	public static boolean GetEnabledDealersSoft17()
	{
		return m_EnabledDealersSoft17;
	}

	public static void SetEnabledDealersSoft17(boolean value)
	{
		m_EnabledDealersSoft17 = value;
	}

	public static void SetEnabledDoubledBetStay(boolean value)
	{
		m_EnabledDoubledBetStay = value;
	}

	public static boolean GetEnabledDoubledBetStay()
	{
		return m_EnabledDoubledBetStay;
	}

	public static int GetCardSuit()
	{
		return m_CardSuit;
	}

	public static void SetCardSuit(int value)
	{
		// Clamped to 0 through 7: -3 becomes 0 and 9 becomes 7.
		m_CardSuit = Math.min(Math.max(value, 0), CARD_SUIT_COUNT - 1);
	}

	// Restores default settings:
	public static void Reset()
	{
		m_DecksCount = 8; // Min 1, Max 8
		m_CardCounting = BlackjackCardCounting.Default;
		m_ShowCardsTotal = true;
		m_EnabledInsurance = true;
		m_EnabledSurrender = true;
		m_EnabledDealersSoft17 = true;
		m_CardSuit = 0;
		m_EnabledDoubledBetStay = true;
	}

	/**
	 * Reads decks, counting id, show total, insurance, surrender, soft 17, doubled-bet stay and
	 * suit, which is the order Save writes. A failure partway keeps the fields already read and
	 * leaves the rest as they were.
	 */
	public static void Load(DataInputStream inputStream)
	{
		try
		{
			SetDecksCount(inputStream.readInt());
			// The strategy is stored by its ID and turned back into an object through GetById.
			SetCardCounting(BlackjackCardCounting.GetById(inputStream.readInt()));
			SetShowCardsTotal(inputStream.readBoolean());
			SetEnabledInsurance(inputStream.readBoolean());
			SetEnabledSurrender(inputStream.readBoolean());
			SetEnabledDealersSoft17(inputStream.readBoolean());
			SetEnabledDoubledBetStay(inputStream.readBoolean());
			SetCardSuit(inputStream.readInt());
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
			outputStream.writeInt(GetDecksCount());
			// Only the strategy's ID goes into the record.
			outputStream.writeInt(GetCardCounting().ID);
			outputStream.writeBoolean(GetShowCardsTotal());
			outputStream.writeBoolean(GetEnabledInsurance());
			outputStream.writeBoolean(GetEnabledSurrender());
			outputStream.writeBoolean(GetEnabledDealersSoft17());
			outputStream.writeBoolean(GetEnabledDoubledBetStay());
			outputStream.writeInt(GetCardSuit());
		}
		catch (IOException ioe)
		{
			Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
			ioe.printStackTrace();
		}
	}
}
