/*
 * Holds per-rank offsets for three fixed counting systems, which BlackjackCard.GetValue adds to
 * each card's base value. Each table is indexed by rank, ace first, and holds 13 entries. GetById
 * scans the three systems and returns null for an id that matches none.
 */
package dormerix.project_gameplay;

public class BlackjackCardCounting {	
	// Default counting system (None)
	public static final BlackjackCardCounting Default = new BlackjackCardCounting(
		0,
		new int[] {
			0, 0, 0, 0,
			0, 0, 0, 0,
			0, 0, 0, 0,
			0
		}
	);
	
	public static final BlackjackCardCounting HiLo = new BlackjackCardCounting(
		1,
		new int[] {
			-1, 1, 1, 1, 1, 1, 0, 0, 0, -1, -1, -1, -1
		}
	);
	
	public static final BlackjackCardCounting KO = new BlackjackCardCounting(
		2,
		new int[] {
			-1, 1, 1, 1, 1, 1, 1, 0, 0, -1, -1, -1, -1
		}
	);
	
	private static final BlackjackCardCounting[] m_AvailableCountings = new BlackjackCardCounting[] {
		Default, HiLo, KO
	};
	
	public final int ID;
	
	private final int[] m_Values;
	
	private BlackjackCardCounting(int id, int[] cardValues) {
		ID = id;
		m_Values = cardValues;
	}
	
	/**
	 * cardRank must be 0 to 12. Other values fall outside the 13-entry table.
	 */
	public int GetCardValue(int cardRank) {
		return m_Values[cardRank];
	}
	
	public static BlackjackCardCounting GetById(int id) {
		for (int i = 0; i < m_AvailableCountings.length; i++) {
			BlackjackCardCounting item = m_AvailableCountings[i];
			if (item.ID == id)
				return item;
		}
		
		return null;
	}
}
