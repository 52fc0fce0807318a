package dormerix.project_gameplay;

/**
 * Results of the level being played.
 */
public class CGLevelStats
{
	public static int m_nScore = 0;

	public static void Reset()
	{
		m_nScore = 0;
	}
}
