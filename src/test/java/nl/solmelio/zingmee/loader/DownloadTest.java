/*
 * Checks DownloadAudio and DownloadImage against a SongHost serving a temporary folder. Files land
 * in audio and image folders under the app's files directory, a file already there is kept, and a
 * transfer cut off midway leaves no file. The JVM proxy properties route the app's HTTP requests
 * to the local server, and tearDown clears them and stops the server so later tests are
 * unaffected.
 */
package nl.solmelio.zingmee.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import songhost.SongHost;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	@Rule
	public TemporaryFolder hosted = new TemporaryFolder();
	Context context = RuntimeEnvironment.getApplication();
	SongHost host;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server pick a free loopback port, which getPort then reports.
		host = new SongHost(hosted.getRoot(), 0);
		// The code's own address stays; the JVM's proxy setting points it at the stand-in.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getPort()));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		host.stop();
	}

	byte[] hostFile(String path, int size) throws Exception {
		byte[] bytes = new byte[size];
		// Random content makes a truncated or mixed-up download fail the byte comparison.
		new Random().nextBytes(bytes);
		File file = new File(hosted.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return bytes;
	}

	/** The download runs on a thread of its own, and says nothing when it is done. */
	byte[] awaitFile(File file, int size) throws Exception {
		// Waits up to five seconds for the file to reach the expected length; callers still
		// compare the bytes.
		for (int i = 0; i < 100 && file.length() < size; i++) {
			Thread.sleep(50);
		}
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void audioIsFetchedAndAFileAlreadyThereIsKept() throws Exception {
		byte[] one = hostFile("audio/a0000001.mp3", 5000);
		byte[] two = hostFile("audio/a0000002.mp3", 3000);
		hostFile("audio/a0000003.mp3", 2000);
		File audio = new File(context.getFilesDir(), "audio");
		assertTrue(audio.mkdir());
		File kept = new File(audio, "a0000003.mp3");
		Files.write(kept.toPath(), "kept".getBytes());

		// The constructor starts the download by itself; the file that is already present is
		// listed first.
		new DownloadAudio(context, new String[] { "a0000003.mp3", "a0000001.mp3", "a0000002.mp3" });

		assertArrayEquals(one, awaitFile(new File(audio, "a0000001.mp3"), one.length));
		assertArrayEquals(two, awaitFile(new File(audio, "a0000002.mp3"), two.length));
		// The local copy still holds "kept", so an existing file is not fetched again.
		assertArrayEquals("kept".getBytes(), Files.readAllBytes(kept.toPath()));
	}

	@Test
	public void aDownloadCutOffMidwayLeavesNoFile() throws Exception {
		// A host that sends the first part of each file, then drops the connection.
		ServerSocket cutting = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		// Serves one connection after another until closing the socket makes accept throw.
		new Thread(() -> {
			while (true) {
				try (Socket socket = cutting.accept()) {
					socket.getInputStream().read(new byte[4096]);
					OutputStream out = socket.getOutputStream();
					// Declares a 1000-byte chunk in chunked encoding and sends those bytes, but
					// closing the socket ends the body without the final chunk, so the client sees
					// an early end of stream.
					out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n".getBytes());
					out.write(new byte[1000]);
				} catch (IOException e) {
					return;
				}
			}
		}).start();
		// Only the port changes, so requests now go to the cutting server on the same host.
		System.setProperty("http.proxyPort", String.valueOf(cutting.getLocalPort()));

		new DownloadAudio(context, new String[] { "a0000001.mp3" });
		new DownloadImage(context, new String[] { "i0000001.png" });
		// Waits up to five seconds for each thread whose class is nested in either download class.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			Class<?> owner = thread.getClass().getEnclosingClass();
			if (owner == DownloadAudio.class || owner == DownloadImage.class) {
				thread.join(5000);
			}
		}
		cutting.close();

		// Neither cut-off transfer may leave a partial file behind.
		assertFalse(new File(context.getFilesDir(), "audio/a0000001.mp3").exists());
		assertFalse(new File(context.getFilesDir(), "image/i0000001.png").exists());
	}

	@Test
	public void imageIsFetchedIntoItsOwnFolder() throws Exception {
		byte[] image = hostFile("image/i0000001.png", 4000);

		new DownloadImage(context, new String[] { "i0000001.png" });

		assertArrayEquals(image, awaitFile(new File(context.getFilesDir(), "image/i0000001.png"), image.length));
	}
}
