/*
 * Checks MainActivity's exit flow under Robolectric. The back key opens a JA/NEE question over the
 * song list, and NEE or a second back removes it without finishing. JA stops the playing song,
 * replaces the list with a goodbye screen and finishes the activity four seconds later. Each test
 * starts past the welcome screen with every media source lasting a minute.
 */
package nl.solmelio.zingmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import nl.solmelio.zingmee.utils.PlaySound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	MainActivity activity;

	@Before
	public void setUp() {
		TestHost.playMediaFor(60000);
		// isPlaying is static and outlives the previous test's activity, so it is reset before
		// each start.
		PlaySound.isPlaying = false;
		activity = TestHost.startToSongList().get();
	}

	void back() {
		activity.onBackPressed();
		// Runs the work that the back key posted to the main looper, such as fragment changes,
		// without moving the clock on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertQuestionOverList() {
		assertEquals("Weet je zeker \ndat je wil stoppen?", ((TextView) activity.findViewById(R.id.tvSure)).getText().toString());
		assertEquals("JA", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		assertEquals("NEE", ((Button) activity.findViewById(R.id.button2)).getText().toString());
		assertNotNull(activity.findViewById(R.id.listView1));
	}

	@Test
	public void backAsksAndNeeOrBackAgainReturnsToTheList() {
		back();
		assertQuestionOverList();
		activity.findViewById(R.id.button2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(R.id.tvSure));
		assertNotNull(activity.findViewById(R.id.listView1));

		back();
		assertQuestionOverList();
		back();
		assertNull(activity.findViewById(R.id.tvSure));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void jaStopsTheSongSaysGoodbyeAndClosesAfterFourSeconds() {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// The fragment's listener reads only the position, so a null view is enough to start song
		// 3.
		list.performItemClick(null, 3, 3);
		assertTrue(PlaySound.isPlaying);
		back();

		activity.findViewById(R.id.button1).performClick();
		assertFalse(PlaySound.isPlaying);
		// Commits the goodbye fragment without running the main looper, so the finish that is
		// delayed by four seconds cannot have run yet.
		activity.getFragmentManager().executePendingTransactions();
		assertEquals("Tot ziens", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertNull(activity.findViewById(R.id.listView1));
		assertFalse(activity.isFinishing());
		// Moving the looper clock on by four seconds runs the delayed finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(activity.isFinishing());
	}
}
