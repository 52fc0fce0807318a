package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.font.CGFont;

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
		assertEquals("NO_STRING_FOUND", german.getTranslatedString(1, "TID_NONE"));
	}
}
