/*
 * Checks the song list and PlaySound. The list shows all 122 rows with title, picture and
 * background. A tap plays that row's song, and later taps are ignored until the song ends. A song
 * that fails leaves the others playable. Applause follows some songs, a tap plays a hi-hat sample
 * once one is loaded, and hi-hat players are released. Pausing stops the song. Each test starts at
 * the list with one-second media, so one second of main-looper time ends a song. PlaySound's
 * private statics are read through TestHost.field.
 */
package nl.solmelio.zingmee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nl.solmelio.zingmee.MainActivity;
import nl.solmelio.zingmee.R;
import nl.solmelio.zingmee.TestHost;
import nl.solmelio.zingmee.data.Items;
import nl.solmelio.zingmee.utils.PlaySound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {
	ActivityController<MainActivity> controller;
	ListView list;
	/**
	 * The soundPool value from before the activity starts, so a later read can tell when the
	 * activity's thread has replaced it.
	 */
	Object poolBefore;

	@Before
	public void setUp() throws Exception {
		TestHost.playMediaFor(1000);
		// isPlaying is static and would otherwise carry a song over from the previous test.
		PlaySound.isPlaying = false;
		poolBefore = TestHost.field(PlaySound.class, "soundPool");
		controller = TestHost.startToSongList();
		list = (ListView) controller.get().findViewById(R.id.listView1);
	}

	MediaPlayer tap(int position) throws Exception {
		// Builds a real row for the click, then returns the player that PlaySound now holds in
		// mPlayer.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return (MediaPlayer) TestHost.field(PlaySound.class, "mPlayer");
	}

	@Test
	public void listShowsEverySongWithItsTitleAndPicture() {
		assertEquals(122, list.getAdapter().getCount());
		// Row 121 is the last one, so its title and picture show that the end of the Items arrays
		// lines up with the adapter.
		View row = list.getAdapter().getView(121, null, list);
		assertEquals(Items.songName[121], ((TextView) row.findViewById(R.id.tvSong)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.image);
		assertEquals(Items.songImage[121], shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.rounded_corners, shadowOf(row.getBackground()).getCreatedFromResId());
	}

	@Test
	public void tapPlaysThatSongAndNoOtherUntilItEnds() throws Exception {
		MediaPlayer song = tap(4);
		assertEquals(Items.songAudio[4], shadowOf(song).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(song).getState());

		// A tap during a song creates no new player and leaves the source at song 4.
		assertSame(song, tap(7));
		assertEquals(Items.songAudio[4], shadowOf(song).getSourceResId());

		// One second ends the one-second song, and its completion clears isPlaying.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(PlaySound.isPlaying);
		MediaPlayer next = tap(7);
		// Once the song has ended, a tap creates a fresh player for the new song.
		assertNotSame(song, next);
		assertEquals(Items.songAudio[7], shadowOf(next).getSourceResId());
	}

	@Test
	public void aSongThatCannotBePlayedLeavesTheOthersPlayable() throws Exception {
		// Opening song 4's resource now throws, so its player fails to prepare.
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://nl.solmelio.zingmee/" + Items.songAudio[4]), new IOException("unreadable"));
		tap(4);
		// The failure must not leave isPlaying set, or every later tap would be ignored.
		assertFalse(PlaySound.isPlaying);
		assertEquals(Items.songAudio[7], shadowOf(tap(7)).getSourceResId());
	}

	@Test
	public void applauseFollowsAboutEveryOtherSong() throws Exception {
		List<DataSource> applause = new ArrayList<DataSource>();
		for (int id : new int[] { R.raw.applause01, R.raw.applause02, R.raw.applause03, R.raw.applause04 }) {
			applause.add(DataSource.toDataSource("android.resource://nl.solmelio.zingmee/" + id));
		}
		List<DataSource> played = new ArrayList<DataSource>();
		// Records every source that is opened, songs and applause alike, and still gives each one
		// second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		// Each of the 20 songs is allowed to end before the next tap, so any applause after it can
		// start.
		for (int song = 0; song < 20; song++) {
			tap(song);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		long applauded = played.stream().filter(applause::contains).count();
		// Applause is chosen by chance, so the test only requires some songs with applause and
		// some without.
		assertTrue(applauded > 0 && applauded < 20);
	}

	@Test
	public void tapPlaysAHiHatOnceTheSamplesAreLoaded() throws Exception {
		// The samples are loaded on a thread of the activity's own.
		SoundPool pool = null;
		// Polls for at most five seconds until the activity's thread has put a new SoundPool in
		// place.
		for (int i = 0; i < 100 && (pool == null || pool == poolBefore); i++) {
			Thread.sleep(50);
			pool = (SoundPool) TestHost.field(PlaySound.class, "soundPool");
		}
		ShadowSoundPool shadowPool = shadowOf(pool);
		// Marks one sample as loaded; the tap then plays one of the seven, and any of them counts.
		shadowPool.notifyResourceLoaded(R.raw.hihat01, true);
		tap(0);
		int[] hihats = { R.raw.hihat01, R.raw.hihat02, R.raw.hihat03, R.raw.hihat04, R.raw.hihat05, R.raw.hihat06, R.raw.hihat07 };
		boolean played = false;
		for (int hihat : hihats) {
			played |= shadowPool.wasResourcePlayed(hihat);
		}
		assertTrue(played);
	}

	@Test
	public void aHiHatPlayerIsReleasedWhenItEnds() {
		List<MediaPlayer> created = new ArrayList<MediaPlayer>();
		// Records every MediaPlayer that is created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
		PlaySound.soundeffect(controller.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// soundeffect creates exactly one player, and END after one second shows it was released
		// on completion.
		assertEquals(1, created.size());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
	}

	@Test
	public void leavingTheAppStopsTheSong() throws Exception {
		MediaPlayer song = tap(0);
		// Pausing the activity must stop the song and release its player.
		controller.pause();
		assertFalse(PlaySound.isPlaying);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
	}
}
