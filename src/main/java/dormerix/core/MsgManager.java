package dormerix.core;

import java.util.LinkedList;

/**
 * Input queues: filled on the UI thread, read on the GL thread in ApplicationData.Step. Every
 * access holds the queue's lock.
 */
public class MsgManager
{
	private static final LinkedList<TouchCommand> m_TouchCommands = new LinkedList<TouchCommand>();
	private static final LinkedList<KeyCommand> m_KeyCommands = new LinkedList<KeyCommand>();

	public static void onTouch(int x, int y, int pressed)
	{
		synchronized (m_TouchCommands)
		{
			m_TouchCommands.addLast(new TouchCommand(x, y, pressed));
		}
	}

	/**
	 * Returns the oldest touch or null when there is none; it stays queued unless bRemove is set.
	 */
	public static TouchCommand getTouchCommand(boolean bRemove)
	{
		synchronized (m_TouchCommands)
		{
			return bRemove ? m_TouchCommands.pollFirst() : m_TouchCommands.peekFirst();
		}
	}

	public static void removeTouchCommand()
	{
		synchronized (m_TouchCommands)
		{
			m_TouchCommands.pollFirst();
		}
	}

	public static void clearTouchCommands()
	{
		synchronized (m_TouchCommands)
		{
			m_TouchCommands.clear();
		}
	}

	/**
	 * Returns the oldest key or null when there is none; it stays queued unless bRemove is set.
	 */
	public static KeyCommand getKeyCommand(boolean bRemove)
	{
		synchronized (m_KeyCommands)
		{
			return bRemove ? m_KeyCommands.pollFirst() : m_KeyCommands.peekFirst();
		}
	}

	public static void removeKeyCommand()
	{
		synchronized (m_KeyCommands)
		{
			m_KeyCommands.pollFirst();
		}
	}

	public static void clearKeyCommands()
	{
		synchronized (m_KeyCommands)
		{
			m_KeyCommands.clear();
		}
	}
}
