/*
 * Stand-in for the song host that DownloadAudio and DownloadImage fetch from: an HTTP server on
 * 127.0.0.1 that serves the files of one folder under /zingmee/audio/ and /zingmee/image/, and
 * answers 404 for a file that it lacks. Point the app's address at it with the JVM's proxy
 * setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 * By hand: java stubs/songhost/SongHost.java <folder> <port>
 */
package songhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class SongHost {
	private final HttpServer server;

	/** Serves folder on the given port of 127.0.0.1; port 0 takes a free one. */
	public SongHost(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/zingmee/", (HttpExchange exchange) -> {
			String name = exchange.getRequestURI().getPath().substring("/zingmee/".length());
			File file = new File(folder, name);
			boolean served = (name.startsWith("audio/") || name.startsWith("image/"))
					&& file.isFile();
			byte[] body = served ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(served ? 200 : 404, served ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		SongHost host = new SongHost(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Song host serving " + args[0] + " on 127.0.0.1:" + host.getPort());
	}
}
