package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.MathExt;

import org.junit.Test;

/** The callers (cards, chips, signs, the deal button, the money) test arrival with ==. */
public class MathExtTest
{
	@Test
	public void lerpReturnsTheTargetItself()
	{
		float v = 0.1f;
		int steps = 0;
		while (v != 1.0f && steps < 10)
		{
			v = MathExt.Lerp(v, 1.0f, 0.3f);
			steps++;
		}
		assertEquals(3, steps);
		assertEquals(2f, MathExt.Lerp(5f, -2f, 3f), 0f);
		assertEquals(-2f, MathExt.Lerp(-1f, -2f, 3f), 0f);
		// a card already in place gets the step 0 / 0
		assertEquals(382.5f, MathExt.Lerp(382.5f, 382.5f, 0f / 0f), 0f);
	}

	@Test
	public void lerpAngleTurnsTheShortWayAndReturnsTheTarget()
	{
		assertEquals(355f, MathExt.LerpAngle(350f, 10f, 5f), 0f);
		assertEquals(5f, MathExt.LerpAngle(10f, 350f, 5f), 0f);
		assertEquals(360f, MathExt.LerpAngle(0f, 360f, 1f), 0f);

		// a card leaving the shoe at 330 degrees for -7 turns 23 degrees up
		float a = 330f;
		int steps = 0;
		while (a != -7f && steps < 100)
		{
			float next = MathExt.LerpAngle(a, -7f, 4.95f);
			assertTrue(next > a || next == -7f);
			a = next;
			steps++;
		}
		assertEquals(5, steps);
	}
}
