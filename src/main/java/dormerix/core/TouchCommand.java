package dormerix.core;

/**
 * One touch event in screen pixels; onPressed is 1 for down, 0 for up, 2 for move.
 */
public class TouchCommand
{
	public int areaX;
	public int areaY;
	public int onPressed;

	public TouchCommand(int x, int y, int pressed)
	{
		areaX = x;
		areaY = y;
		onPressed = pressed;
	}
}
