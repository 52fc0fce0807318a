/*
 * Loads a binary text pack and serves translated strings by key. create opens the file and
 * deserializes it. The file holds a table of string keys with numeric IDs and font IDs, then one
 * block per language with its name, one encoded string per key and a list of font names. Only the
 * selected language's strings and font names are kept, and the other blocks are read past. Lookups
 * search the key list linearly. Every read shares static scratch buffers, which cap a string at
 * 4096 chars.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LanguagePack
{
	private static final int MAX_STRING_LETTERS   = 4096;

	private static char[] charBuffer = new char[MAX_STRING_LETTERS];
	private static byte byteBuffer[] = new byte[MAX_STRING_LETTERS];
	private static byte byteBuffer2[] = new byte[2*MAX_STRING_LETTERS];
	
	private int numLanguages;
	private String[] languageNames;
	
	public int getNumLanguages()
	{
		return numLanguages;
	}

	private int[] stringIDs = null;
	private int[] fontIDs = null;
	private Vector stringHashIDs;
	private Vector stringTranslations;
	private Vector stringTranslationsFonts;
	public static int currentLanguageID			=	-1;
	
	private int numStringID;


	/**
	 * Returns null when the file cannot be opened or any exception occurs while reading;
	 * currentLanguageID changes only after a successful load.
	 */
	public static LanguagePack create(String langPackFilename, int selectedLanguage)
	{
		LanguagePack lp = new LanguagePack();
        DataInputStream dis = null;        
        try
        {
        	InputStream is = null;

			if(is == null)
			{
				System.out.println("LanguagePack info: gameTexts.EEE - null on server !!!");
				is = FileManager.OpenFile(langPackFilename);
			}
        
            if(is == null)
            {
                return null;
            }
            dis = new DataInputStream(is);
            lp.deserializeLanguagePack(dis, selectedLanguage);
            dis.close();
            currentLanguageID = selectedLanguage;
        }
        catch(Exception ex)
        {
            Log.DEBUG_LOG(16, "Error when loading lang pack!");
            ex.printStackTrace();
            lp = null;
            if(dis != null)
                try { dis.close(); } catch(IOException e) {}
        }
        return lp;
	}
	
	public String getTranslatedString(final int languageID, final String stringID)
	{
		// Get the data
		int i = 0;
		int id = languageID;
		// Workaround: if language doesn't exist, get first one available
		if (id >= numLanguages)
			id = 0;
		try
		{
			// Keys and translations share indices, so the first matching key picks its translation
			// from the language loaded by create; an unknown key yields "NO_STRING_FOUND".
			for (i = 0 ; i < stringHashIDs.size() ; i++)
			{
				String hashID = (String)stringHashIDs.elementAt(i);
				if (hashID.compareTo(stringID) == 0)
				{
					return (String)stringTranslations.elementAt(i);
				}
			}
			return "NO_STRING_FOUND";
		}
		catch (Exception ex)
		{
			Log.DEBUG_LOG(16, "Exception when taking string: " +  id + "," + stringID + "," + i);
			return "NO_STRING_FOUND";
		}
	}

	private String replaceStringID = "";
	private String replaceText = "";
	/**
	 * The translation is decoded through defaultFont, every occurrence of searchString is
	 * replaced, and the result is re-encoded, so searchString and replacement are plain text.
	 */
	public String replaceString(final int languageID, final String stringID, String searchString, String replacement)
	{
		replaceText = ApplicationData.defaultFont.decodeDynamicString(getTranslatedString(languageID,stringID));
		replaceText = replace(replaceText,searchString, replacement);
		return ApplicationData.defaultFont.encodeDynamicString(replaceText);
	}
	
	
    /**
     * Scans left to right and resumes after each match, so matches never overlap; for example,
     * replacing "%s" with "X" in "a%sb%s" gives "aXbX".
     */
    private String replace(String text, String searchString, String replacementString)
    {
        StringBuffer result = new StringBuffer();
        int from = 0;
        int start;
        int end = searchString.length();

        for(;;)
        {
            start = text.indexOf(searchString, from);
            if(start < 0)
            {
                result.append(text.substring(from));
                break;
            }

            result.append(text.substring(from, start));
            result.append(replacementString);
            from = start + end;
        }

        return result.toString();
    }
	

	private void deserializeLanguagePack(DataInputStream dis, int selectedLanguage) throws IOException
	{
		// Read string ID part
		numStringID	= dis.readInt();
		Log.DEBUG_LOG(32, "Number of stringIDs = " +  numStringID);
		stringIDs = new int[numStringID];
		stringHashIDs = new Vector();
		fontIDs = new int[numStringID];
		for (int i = 0 ; i < numStringID ; i++)
		{
			stringIDs[i] = dis.readInt();
			stringHashIDs.addElement(deSerializeString(dis));
			fontIDs[i] = dis.readInt();
			Log.DEBUG_LOG(32, "(StringID, FontID) = " + stringIDs[i] +  "," + fontIDs[i]);
		}
		// Now, read language data
		numLanguages =  dis.readInt();
		Log.DEBUG_LOG(16, "Number of languages = " +  numLanguages);
		// A language the pack lacks loads the pack's first one instead.
		if (selectedLanguage >= numLanguages)
			selectedLanguage = 0;
		// A selected language at or beyond the pack's count was reset to 0 above, so exactly one
		// block fills stringTranslations.
		languageNames = new String[numLanguages];
		stringTranslations = null;
		stringTranslationsFonts = null;
		for (int j = 0 ; j < numLanguages ; j++)
		{
			String languageName = deSerializeString2(dis);
			Log.DEBUG_LOG(16, "Language: " +  languageName);
			languageNames[j] = languageName;
			// If this is one of the selected languages, do string loading
			if (selectedLanguage == j)
				stringTranslations = new Vector();
			
			// Every block must be read through in order even when unused, because the stream has
			// no offsets to seek by.
			for(int k=0;k<numStringID; k++)
			{
				Log.DEBUG_LOG(32, "Decoding string: "+(String)stringHashIDs.elementAt(k));
				
				if(selectedLanguage == j)
				{
					String stringTranslation = deSerializeAndDecodeString(dis);
					Log.DEBUG_LOG(32, "String translation: "+stringTranslation+"  [langID,index]="+j+","+k);
					stringTranslations.addElement(stringTranslation);
				}
				else
				{
					skipShortsString(dis);
				}
			}
			
			int numFonts = dis.readInt();
			// If this is one of the selected languages, do string loading
			if (selectedLanguage == j)
				stringTranslationsFonts = new Vector();
			Log.DEBUG_LOG(16, "Num fonts for language: " + numFonts);
			
			for (int k = 0 ; k < numFonts ; k++)
			{
				// If this is one of the selected languages, read font data
				if (selectedLanguage == j)
				{
					String fontName = deSerializeString(dis);
					Log.DEBUG_LOG(16, "Font name: " + k + "," + fontName);
					stringTranslationsFonts.addElement(fontName);
				}
				else
				{
					skipString(dis);
				}
			}
		}
	}
	
	
	/**
	 * Reads an int length and then that many bytes, turned into a String with the platform default
	 * charset.
	 */
	public static String deSerializeString(DataInputStream dis) throws IOException
	{
		int nameStringLength = dis.readInt();
		dis.readFully(byteBuffer, 0, nameStringLength);		
		return new String(byteBuffer, 0, nameStringLength);
	}
	
	/**
	 * Each character is stored as two bytes, and only the second byte of each pair is kept; for
	 * example, length 2 reads 4 bytes and keeps bytes 1 and 3.
	 */
	public static String deSerializeString2(DataInputStream dis) throws IOException
	{
		int nameStringLength = dis.readInt();
		dis.readFully(byteBuffer2, 0, 2*nameStringLength);
		
		for(int j=0; j<nameStringLength; j++)
			byteBuffer[j] = byteBuffer2[2*j+1];
			
		return new String(byteBuffer, 0, nameStringLength);
	}
	
	/**
	 * Reads 16-bit units and maps each through defaultFont's decoded char index, so fonts must
	 * already be loaded.
	 */
	public static String deSerializeAndDecodeString(DataInputStream dis) throws IOException
	{
		char charUnicode;
		int nameStringLength = dis.readInt();
		System.out.println(">>>>"+nameStringLength);
		for (int i = 0; i < nameStringLength; i++)
		{
			charUnicode = (char)dis.readShort();
			
			// A carriage return directly followed by a line feed becomes one char of value 255,
			// and the returned length shrinks by one. A lone carriage return is stored as the
			// font's index for 13, followed by the next char.
			if(charUnicode == '\r')
			{
				charUnicode = (char)dis.readShort();
				
				if(charUnicode == '\n')
				{
					charBuffer[i] = 255;
					nameStringLength--;
				}
				else
				{
					charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(13);
					charBuffer[i+1] = ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
					i++;
				}
			}
			else
			{
				charBuffer[i] = ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
			}
		}	
		return new String(charBuffer, 0, nameStringLength);
	}
	
	/**
	 * Reads past a byte string without building it, using the same layout as deSerializeString.
	 */
	public static void skipString(DataInputStream dis) throws IOException
	{
		int nameStringLength = dis.readInt();
		dis.readFully(byteBuffer, 0, nameStringLength);	
	}
	
	/**
	 * Reads past a 16-bit string, two bytes per char, using the same layout as
	 * deSerializeAndDecodeString.
	 */
	public static void skipShortsString(DataInputStream dis) throws IOException
	{
		int nameStringLength = dis.readInt();
		dis.readFully(byteBuffer2, 0, 2*nameStringLength);	
	}
}
