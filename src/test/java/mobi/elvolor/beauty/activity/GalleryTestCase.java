package mobi.elvolor.beauty.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import gallery.GalleryServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the gallery server stand-in on the sample catalog, and points the
 * app's URLs at it through the proxy setting, before a screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTestCase {
	private GalleryServer server;

	@Before
	public void startServer() throws IOException {
		// The path is relative, so the tests must run from the folder that holds stubs/.
		server = new GalleryServer(new File("stubs/catalog"));
		// HttpURLConnection reads these for each http connection, so any host the app names
		// reaches the local server.
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.start()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** runs the main looper while the app's threads fetch, until done or 20 seconds */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		// 200 rounds of 100 ms come to 20 seconds; on a timeout this returns quietly and the
		// caller's asserts then fail.
		for (int i = 0; i < 200 && !done.call(); i++) {
			// Results from background threads are posted to the main looper, which runs only when
			// idled here.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	/** opens Beauty and waits until both strips show their pictures and no page is being fetched */
	protected static Beauty open() throws Exception {
		final Beauty beauty = Robolectric.buildActivity(Beauty.class).setup().get();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shown((Gallery) beauty.findViewById(R.id.gallery), R.id.allimages)
						&& shown((Gallery) beauty.findViewById(R.id.galleryup), R.id.images)
						&& beauty.findViewById(R.id.llMore).getVisibility() == View.GONE;
			}
		});
		return beauty;
	}

	/** whether each view that a strip shows has its picture */
	protected static boolean shown(Gallery strip, int id) {
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (picture(strip.getChildAt(i), id) == null) {
				return false;
			}
		}
		// An empty strip counts as not shown, so waiting goes on until views exist.
		return strip.getChildCount() > 0;
	}

	/** the picture that a strip's view shows, or null */
	protected static Bitmap picture(View child, int id) {
		ImageView image = (ImageView) child.findViewById(id);
		// A hidden image, or a drawable that is not a bitmap, counts as no picture.
		if (image.getVisibility() != View.VISIBLE || !(image.getDrawable() instanceof BitmapDrawable)) {
			return null;
		}
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
