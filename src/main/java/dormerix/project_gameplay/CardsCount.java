/*
 * Totals a blackjack hand from its cards and answers questions about it (21, soft hand, soft 17)
 * from the resulting low total, high total and ace count.
 */
package dormerix.project_gameplay;

import java.util.Vector;

public class CardsCount
{
	public boolean IsSoft17()
	{
		// A hand counts as soft only with exactly one ace; the better of the two totals must be
		// 17.
		return Aces == 1 && Math.max(LoValue, HiValue) == 17;
	}

	public boolean IsSoftHand()
	{
		return Aces == 1;
	}

	public boolean IsWin()
	{
		return Math.max(LoValue, HiValue) == 21;
	}

	public boolean IsBlackJack()
	{
		return IsSoftHand() && IsWin();
	}

	public CardsCount(int loValue, int hiValue, int aces)
	{
		this.LoValue = loValue;
		this.HiValue = hiValue;
		this.Aces = aces;
	}

	public final int LoValue;
	public final int HiValue;
	public final int Aces;

	public static CardsCount CountCards(Vector<BlackjackCard> cards, BlackjackCardCounting valueSet)
	{
		int value = 0;
		int aces = 0;
		// Value a lone ace adds to the high total: its base value plus the extra the counting
		// strategy gives rank 0.
		final int aceValue = BlackjackCard.GetBaseValue(0) + valueSet.GetCardValue(0);

		for (int i = 0; i < cards.size(); i++)
		{
			final BlackjackCard card = cards.elementAt(i);
			final int rank = card.GetRank();

			if (rank == 0)
			{
				// Handle aces after regular counting.
				aces++;
			}
			else
				value += card.GetBaseValue();
		}

		int loValue = value;
		int hiValue = value;

		// Only a single ace gets the higher value; with zero or several aces each ace adds 1 to
		// both totals, so two aces and a 9 give 11 and 11.
		if (aces == 1)
		{
			hiValue += aceValue;
			loValue += 1;
		}
		else
		{
			hiValue += aces;
			loValue += aces;
		}

		return new CardsCount(loValue, hiValue, aces);
	}
}
