package dormerix.core;

public class MathExt
{
	/**
	 * Moves value toward target by at most step. Once the distance is within step, target itself
	 * is returned, so callers can test arrival with ==. A value already at target stays there
	 * whatever the step (a card moved to where it lies asks for a step of 0/0).
	 */
	public static float Lerp(float value, float target, float step)
	{
		if (value == target || Math.abs(target - value) <= step)
			return target;

		return value < target ? value + step : value - step;
	}

	/**
	 * Lerp for angles in degrees, turning the shorter way round. Once within step, target itself
	 * is returned.
	 */
	public static float LerpAngle(float angle, float target, float step)
	{
		// difference brought into -180..180
		float diff = (target - angle) % 360.0f;
		if (diff > 180.0f)
			diff -= 360.0f;
		else if (diff < -180.0f)
			diff += 360.0f;

		if (Math.abs(diff) <= step)
			return target;

		return diff > 0 ? angle + step : angle - step;
	}
}
