/*
 * Checks how Options.readConfigurationFromStore treats a deleted store, an empty one and one
 * filled by writeConfigurationToStore: false with defaults, true with memory untouched, and true
 * with every written field restored.
 */
package dormerix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dormerix.core.ApplicationData;
import dormerix.system.BGStore;
import dormerix.system.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest
{
	@Test
	public void optionsFromAMissingAnEmptyAndAWrittenStore()
	{
		ApplicationData.m_AppActivity = Robolectric.buildActivity(Activity.class).setup().get();

		// missing: the defaults, and false
		BGStore.deleteStore("Options");
		// Cleared first, so that true afterwards shows the defaults were applied.
		Options.MusicOnOff = false;
		assertFalse(Options.readConfigurationFromStore());
		assertTrue(Options.MusicOnOff);

		// empty: the values in memory stay
		BGStore.openStoreToWrite("Options").close();
		Options.MusicOnOff = false;
		assertTrue(Options.readConfigurationFromStore());
		assertFalse(Options.MusicOnOff);

		Options.languageID = 3;
		Options.isLanguageSelected = true;
		Options.SoundOnOff = false;
		Options.Vibration = true;
		Options.writeConfigurationToStore();
		// The fields are changed after reset so that the read, not the reset, must bring back 3
		// and true. MusicOnOff is still false from the empty-store step.
		Options.reset();
		Options.languageID = 0;
		Options.isLanguageSelected = false;
		assertTrue(Options.readConfigurationFromStore());
		assertEquals(3, Options.languageID);
		assertTrue(Options.isLanguageSelected);
		assertFalse(Options.MusicOnOff);
		assertFalse(Options.SoundOnOff);
		assertTrue(Options.Vibration);
	}
}
