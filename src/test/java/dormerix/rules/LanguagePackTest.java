/*
 * Checks the language pack two ways: every text in the source file must read back, decoded by the
 * default font, from the packed asset for both language 0 and language 1, and the string readers
 * must take whole length-prefixed strings from a stream that returns one byte per call. The first
 * test sets up an Activity and a CGFont before it creates any pack.
 */
package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.font.CGFont;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shipped pack, read back for its own language and for one it lacks, against its source. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePackTest
{
	@Test
	public void everyTextReadsBackAndAMissingLanguageFallsBackToTheFirst() throws Exception
	{
		ApplicationData.m_AppActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ApplicationData.defaultFont = new CGFont();
		LanguagePack english = LanguagePack.create("/gameTexts.EEE", 0);
		LanguagePack german = LanguagePack.create("/gameTexts.EEE", 1);

		int texts = 0;
		// Each line that is not blank and does not start with # is key=text. Splitting on the
		// first = keeps any later = in the text, and the literal \n becomes a newline so the text
		// matches the decoded pack.
		for (String line : Files.readAllLines(Paths.get("assets-src/gameTexts.txt"), StandardCharsets.UTF_8))
		{
			if (line.trim().isEmpty() || line.trim().startsWith("#"))
				continue;
			String[] kv = line.split("=", 2);
			String key = kv[0].trim(), text = kv[1].trim().replace("\\n", "\n");
			assertEquals(key, text, ApplicationData.defaultFont.decodeDynamicString(english.getTranslatedString(0, key)));
			assertEquals(key, text, ApplicationData.defaultFont.decodeDynamicString(german.getTranslatedString(1, key)));
			texts++;
		}
		assertTrue(texts > 50);
		// A key absent from the pack yields this marker string rather than null or an exception.
		assertEquals("NO_STRING_FOUND", german.getTranslatedString(1, "TID_NONE"));
	}

	@Test
	public void textsReadWholeFromAStreamThatHandsOutOneByteAtATime() throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(5);
		out.writeBytes("first");
		out.writeInt(3);
		out.writeChars("abc");
		out.writeInt(4);
		out.writeBytes("skip");
		out.writeInt(2);
		out.writeChars("no");
		out.writeInt(4);
		out.writeBytes("last");
		// The filter caps every read and every skip at one byte, so the readers pass only if they
		// loop until the whole count is consumed. A single call would leave the stream inside a
		// string, and the final read would fail.
		DataInputStream in = new DataInputStream(new FilterInputStream(new ByteArrayInputStream(bytes.toByteArray()))
		{
			public int read(byte[] b, int off, int len) throws java.io.IOException
			{
				return super.read(b, off, Math.min(len, 1));
			}

			public long skip(long n) throws java.io.IOException
			{
				return super.skip(Math.min(n, 1));
			}
		});
		assertEquals("first", LanguagePack.deSerializeString(in));
		assertEquals("abc", LanguagePack.deSerializeString2(in));
		LanguagePack.skipString(in);
		LanguagePack.skipShortsString(in);
		assertEquals("last", LanguagePack.deSerializeString(in));
	}
}
