package mobi.elvolor.beauty.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gallery.GalleryServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the gallery server stand-in on the sample catalog, and points the
 * app's URLs at it through the proxy setting, before a screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTestCase {
	protected GalleryServer server;

	@Before
	public void startServer() throws IOException {
		server = new GalleryServer(new File("stubs/catalog"));
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** runs the main looper while the app's threads fetch, until done or 20 seconds */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}
}
