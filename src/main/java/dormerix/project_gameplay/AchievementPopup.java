package dormerix.project_gameplay;

import dormerix.core.ApplicationData;

/**
 * Timer of the achievement popup shown over the screens.
 */
public class AchievementPopup
{
	/**
	 * Time in ms the popup stays visible; 0 when none is shown.
	 */
	protected static int m_nTimeLeft = 0;

	public static void Init()
	{
		m_nTimeLeft = 0;
	}

	/**
	 * Runs every frame and counts the shown popup's time down.
	 */
	public static void Step()
	{
		if (m_nTimeLeft > 0)
		{
			m_nTimeLeft -= (int) ApplicationData.m_deltaTime;
			if (m_nTimeLeft < 0)
				m_nTimeLeft = 0;
		}
	}
}
