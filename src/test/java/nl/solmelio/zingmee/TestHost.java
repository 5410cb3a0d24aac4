package nl.solmelio.zingmee;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part in the tests: Robolectric's media player knows no media until it is told.
 */
public class TestHost {

	/** Every media source plays for the given milliseconds. */
	public static void playMediaFor(int milliseconds) {
		// Robolectric's player fails on a source it has no info for; the 0 is the preparation
		// delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(milliseconds, 0));
	}

	/** MainActivity started as the user starts it, past its welcome screen to the song list. */
	public static ActivityController<MainActivity> startToSongList() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Three seconds of looper time run the welcome timer out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return controller;
	}

	/** A static field of the app that it keeps to itself. */
	public static Object field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// get(null) works only for static fields; an instance field would throw
		// NullPointerException.
		return field.get(null);
	}
}
