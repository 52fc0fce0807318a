package dormerix.core;

import java.util.Random;

/**
 * Seeded random generator shared by the game (shoe shuffling, chip placement, texts).
 */
public class RandSync
{
	private static Random m_Random = null;

	public static void Init()
	{
		m_Random = new Random();
	}

	public static void SetStartValue(int seed)
	{
		m_Random.setSeed(seed);
	}

	/**
	 * Returns a value in 0..n-1.
	 */
	public static int nextInt(int n)
	{
		return m_Random.nextInt(n);
	}
}
