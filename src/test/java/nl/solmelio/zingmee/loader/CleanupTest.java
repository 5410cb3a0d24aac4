/*
 * Checks that starting MainActivity with external storage mounted deletes three named folders,
 * including their files and subfolders, while an unrelated folder stays. The deletion runs on
 * background threads, so the test polls for it.
 */
package nl.solmelio.zingmee.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import nl.solmelio.zingmee.MainActivity;
import nl.solmelio.zingmee.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanupTest {

	@Test
	public void startDeletesTheOldFoldersAndKeepsOthers() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File storage = Environment.getExternalStorageDirectory();
		File[] old = { new File(storage, "Lazy-sound"), new File(storage, "LazyList"), new File(storage, "Zingmee") };
		for (File dir : old) {
			// A file at the top and one in a subfolder make the deletion reach nested content.
			assertTrue(new File(dir, "sub").mkdirs());
			assertTrue(new File(dir, "song.mp3").createNewFile());
			assertTrue(new File(dir, "sub/picture.png").createNewFile());
		}
		File other = new File(storage, "Music");
		assertTrue(other.mkdirs());

		TestHost.playMediaFor(60000);
		Robolectric.buildActivity(MainActivity.class).setup();

		// The cleanup runs on threads of its own.
		for (int i = 0; i < 100 && (old[0].exists() || old[1].exists() || old[2].exists()); i++) {
			// Waits at most 100 × 50 ms, which is five seconds, for all three folders to go.
			Thread.sleep(50);
		}
		for (File dir : old) {
			assertFalse(dir.exists());
		}
		// The Music folder must survive, so only the named folders are removed.
		assertTrue(other.exists());
	}
}
