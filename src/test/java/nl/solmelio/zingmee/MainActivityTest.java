/*
 * Checks MainActivity's start under Robolectric. The welcome screen shows full screen without an
 * action bar, then the welcome music plays and the song list replaces the welcome view after three
 * seconds. The music volume is read on a background thread. The list still arrives when the app is
 * left during the welcome or the music cannot be opened. An ad is requested at start and once more
 * on rotation, without the activity being recreated.
 */
package nl.solmelio.zingmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import nl.solmelio.zingmee.fragments.Frag_Main_Listview;
import nl.solmelio.zingmee.utils.PlaySound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// With every media source lasting a minute, the welcome music is still STARTED when it is
		// checked.
		TestHost.playMediaFor(60000);
	}

	@Test
	public void startShowsWelcomeThenPlaysMusicAndShowsSongList() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Sets the music stream to 4, the value that MainActivity.volume must later hold.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		// Only create() has run, so the welcome view is checked before any timer can replace it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		TextView welcome = (TextView) activity.findViewById(R.id.tvWelcome);
		assertEquals("Zing Mee", welcome.getText().toString());
		assertNull(activity.getActionBar());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		controller.start().resume().visible();
		// Three seconds of main-looper time let the welcome delay pass and the song list fragment
		// take its place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// mp_welcome is a private static of PlaySound, so it is read by reflection.
		MediaPlayer music = (MediaPlayer) TestHost.field(PlaySound.class, "mp_welcome");
		assertEquals(R.raw.musicbox, shadowOf(music).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof Frag_Main_Listview);
		assertNull(activity.findViewById(R.id.tvWelcome));
		assertTrue(activity.findViewById(R.id.listView1) instanceof ListView);

		// The sound settings are read on a thread of the activity's own.
		for (int i = 0; i < 100 && MainActivity.volume != 4; i++) {
			// Polls for at most 100 × 50 ms, which is five seconds, for the background thread to
			// store the volume.
			Thread.sleep(50);
		}
		assertEquals(4f, MainActivity.volume, 0);
	}

	@Test
	public void leavingDuringTheWelcomeScreenStillBringsTheSongList() {
		// Without visible() the welcome fade does not move the clock on, so the timer waits.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		// Stopping and saving state before the three seconds pass makes the fragment change due
		// while the activity can no longer commit it normally.
		controller.pause().stop().saveInstanceState(new Bundle());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// After restarting, the list must be in place whether the change happened while stopped or
		// only once resumed.
		controller.restart().resume();
		assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.fragment_place) instanceof Frag_Main_Listview);
	}

	@Test
	public void welcomeMusicThatCannotBePlayedStillBringsTheSongList() {
		// Opening the musicbox resource now throws, so the welcome music fails to prepare.
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://nl.solmelio.zingmee/" + R.raw.musicbox), new IOException("unreadable"));
		MainActivity activity = TestHost.startToSongList().get();
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof Frag_Main_Listview);
	}

	@Test
	public void adIsAskedForAtStartAndAgainOnRotation() {
		// setup() runs create, start, resume and visible in one call.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Only "Ad requested" lines are counted, since AdView also logs pause, resume and destroy
		// under the same tag.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").stream().filter(l -> l.msg.startsWith("Ad requested")).count());
		// The first request carries the test device id that MainActivity gave the request builder.
		assertTrue(ShadowLog.getLogsForTag("AdView").get(0).msg.contains("B3EEABB8EE11C2BE770B684D95219ECB"));

		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// The controller still holds the same instance, so the activity took the configuration
		// change without being recreated.
		assertSame(activity, controller.get());
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
		// A second request shows that the change handler loads the ad again.
		assertEquals(2, ShadowLog.getLogsForTag("AdView").stream().filter(l -> l.msg.startsWith("Ad requested")).count());

		// Pausing and resuming the rotated activity must not throw.
		controller.pause().resume();
	}
}
