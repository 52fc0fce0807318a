/*
 * Checks MsgManager's touch queue: onTouch appends, getTouchCommand(false) peeks at the head,
 * getTouchCommand(true) takes it, removeTouchCommand drops it, and an empty queue yields null.
 */
package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import dormerix.core.MsgManager;
import dormerix.core.TouchCommand;

import org.junit.Test;

/** Touches queued on the UI thread are read on the GL thread oldest first, as ApplicationData.processTouchCommands does. */
public class TouchQueueTest
{
	@Test
	public void touchesComeOutInTheOrderTheyWentIn() throws Exception
	{
		MsgManager.clearTouchCommands();
		MsgManager.onTouch(10, 20, 1);
		MsgManager.onTouch(30, 40, 2);
		MsgManager.onTouch(50, 60, 0);
		TouchCommand first = MsgManager.getTouchCommand(false);
		assertEquals(10, first.areaX);
		assertEquals(20, first.areaY);
		assertEquals(1, first.onPressed);
		// Peeking twice returns the same object, so nothing was removed.
		assertSame(first, MsgManager.getTouchCommand(false));
		MsgManager.removeTouchCommand();
		// Taking the second touch leaves the third at the head.
		assertEquals(2, MsgManager.getTouchCommand(true).onPressed);
		assertEquals(0, MsgManager.getTouchCommand(false).onPressed);
		MsgManager.clearTouchCommands();
		assertNull(MsgManager.getTouchCommand(false));

		// filled by another thread while read here
		Thread ui = new Thread(new Runnable()
		{
			public void run()
			{
				for (int i = 0; i < 20000; i++)
					MsgManager.onTouch(i, 0, 2);
			}
		});
		ui.start();
		int next = 0;
		while (next < 20000)
		{
			TouchCommand cmd = MsgManager.getTouchCommand(false);
			// Null only means the writer thread has not caught up. The loop spins until the
			// 20000th touch and checks areaX, so any lost, repeated or reordered touch fails.
			if (cmd == null)
				continue;
			assertEquals(next++, cmd.areaX);
			MsgManager.removeTouchCommand();
		}
		ui.join();
		assertNull(MsgManager.getTouchCommand(false));
	}
}
