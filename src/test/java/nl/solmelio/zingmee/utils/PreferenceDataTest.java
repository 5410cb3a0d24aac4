/*
 * Checks PreferenceData's set, get and remove calls on the app's shared preferences. It also
 * checks the installation id: made on first start, logged by MainActivity, returned by
 * Installation.id, and replaced after clearing by a new id that then stays stable.
 */
package nl.solmelio.zingmee.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import nl.solmelio.zingmee.MainActivity;
import nl.solmelio.zingmee.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void installationIdIsMadeOnFirstStartAndAnewAfterClearing() {
		TestHost.playMediaFor(60000);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The first start must store the id under "installationID".
		String id = PreferenceData.GetValue(context, "installationID");
		assertNotNull(id);
		assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("uniqueID = " + id)));
		assertEquals(id, Installation.id(context));

		// Clearing every value drops the stored id, so the next call to Installation.id has to
		// make a new one.
		PreferenceData.RemoveValueAll(context);
		String fresh = Installation.id(context);
		assertNotEquals(id, fresh);
		// The fresh id is stored, so a second call returns it unchanged.
		assertEquals(fresh, Installation.id(context));
	}

	@Test
	public void valuesAreSetReadAndRemoved() {
		// A key that was never set reads back as null.
		assertNull(PreferenceData.GetValue(context, "song"));
		PreferenceData.SetValueString(context, "song", "Berend Botje");
		assertEquals("Berend Botje", PreferenceData.GetValue(context, "song"));
		PreferenceData.RemoveValue(context, "song");
		assertNull(PreferenceData.GetValue(context, "song"));

		PreferenceData.SetValueBoolean(context, "played", true);
		assertTrue(PreferenceData.getSharedPreferences(context).getBoolean("played", false));
	}
}
