package dormerix.core;

/**
 * One key event; pressed is true for a key down and false for a key up.
 */
public class KeyCommand
{
	public boolean pressed;
}
