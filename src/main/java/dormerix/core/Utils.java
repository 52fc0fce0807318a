package dormerix.core;

import java.io.DataInputStream;
import java.io.IOException;

public class Utils
{
	/**
	 * Reads a layout string record: int byte length, then that many UTF-8 bytes.
	 */
	public static String importString(DataInputStream dis) throws IOException
	{
		int length = dis.readInt();
		byte[] bytes = new byte[length];
		dis.readFully(bytes);
		return new String(bytes, "UTF-8");
	}
}
