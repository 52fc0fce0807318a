package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A wrapper around the various APIs that store data on the phone.
 * 
 */
public class BGStore 
{
	/**
	 * Constructs a new Store wrapping the given streams
	 * 
	 * @param in
	 *            The stream to read from, or null
	 * @param out
	 *            The stream to write to, or null
	 * @param name
	 *            The name of the Store
	 */
	private BGStore(InputStream in, OutputStream out, String name)
	{
		// Each factory passes null for one side, so a store holds exactly one stream: in for read
		// stores, out for write stores.
		this.storeName = name;
		this.in = (in != null) ? new DataInputStream(in) : null;
		this.out = (out != null) ? new DataOutputStream(out) : null;		
	}
	
	/**
	 * Closes the store and does cleanup
	 * 
	 */
	public void close()
	{
		try
		{
			if(in != null)
			{
				// The fields are nulled only after a successful close, so closing again after that
				// does nothing.
				in.close();
				in = null;
			}
			
			if(out != null)
			{
				out.close();
				out = null;
			}
		}
		catch(IOException e)
		{
			// Close failures are only logged; callers get no signal.
			Log.DEBUG_LOG(4,
					"Failed to close store + name: " + storeName);
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns if a Store exists
	 * 
	 * @param name
	 *            The name of the Store
	 * @return If the store exists
	 */
	public static boolean checkStoreExists(String name)
	{
		// Looks only in internal storage, so stores made by openExternalStoreToWrite are not seen
		// here or by deleteStore.
		return InternalStorage.CheckFile(name);
	}
	
	/**
	 * Deletes a store
	 * 
	 * @param name
	 *            The name of the Store
	 */
	public static void deleteStore(String name)
	{
		InternalStorage.DeleteFile(name);
	}
	
	/**
	 * Saves the current state of the game to storage.
	 */
	public static void storeGameState()
	{
		//TODO: Complete this method!!
	}
	
	/**
	 * Restores the state of the game from the last stored state.
	 */
	public static void restoreGameState()
	{
		//TODO: Complete this method!!
	}
	
	/**
	 * Sets stored values to their defaults.
	 */
	public static void readDefaults()
	{
		//TODO: Complete this method!!
	}
	
	/**
	 * Returns null for the side the store was not opened for, and after close.
	 */
	public DataOutputStream getOutStream(){ return out; }
	public DataInputStream getInStream(){ return in; }
	
	/**
	 * Opens a store to read
	 * 
	 * @param name
	 *            The name of the Store
	 * @return The opened store to read
	 */
	public static BGStore openStoreToRead(String name)
	{
    	InputStream fd = InternalStorage.ReadFromFile(name);
    	// Returns null when the file cannot be opened; callers must check before using the store.
    	return fd != null ? new BGStore(fd, null, name) : null;
	}
	
	/**
	 * Opens a store to write
	 * 
	 * @param name
	 *            The name of the Store
	 * @return The opened store to write
	 */
	public static BGStore openStoreToWrite(String name)
	{
    	OutputStream fd = InternalStorage.WriteToFile(name);
    	return fd != null ? new BGStore(null, fd, name) : null;
	}
	
	/**
	 * Opens a store in external storage to write
	 * 
	 * @param name
	 *            The name of the Store
	 * @return The opened store to write
	 */
	public static BGStore openExternalStoreToWrite(String name)
	{
    	OutputStream fd = ExternalStorage.WriteToFile(name);
    	return fd != null ? new BGStore(null, fd, name) : null;
	}

    
	private String storeName;
	private DataInputStream in;
	private DataOutputStream out;
}
