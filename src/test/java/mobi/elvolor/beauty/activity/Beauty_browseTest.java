/*
 * Drives the Beauty_browse screen, reached the way a tap on the top strip's third picture reaches
 * it. The full-size strip must open on the tapped picture with its caption, taps must toggle the
 * back button and caption, back must finish the screen, and a view past the list must stay blank
 * while the gallery is fetched again. browse() builds the activity from the Intent that Beauty
 * started and waits until the selected view has its picture.
 */
package mobi.elvolor.beauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Beauty_browseTest extends GalleryTestCase {

	@Test
	public void showsTheGalleryAtFullSizeFromTheTappedPicture() throws Exception {
		browse();
		// opened again, its pictures are read back and the caption stays with the tapped one
		Beauty_browse browse = browse();
		Gallery albums = (Gallery) browse.findViewById(R.id.albums);
		assertEquals(3, albums.getCount());
		// Position 2 is the one carried by the tap at index 2 in browse().
		assertEquals(2, albums.getSelectedItemPosition());
		assertEquals(80, picture(albums.getSelectedView(), R.id.images).getHeight());
		assertEquals("sand castle", ((TextView) browse.findViewById(R.id.biginc)).getText().toString());
		// and follows the picture that the strip moves to
		albums.setSelection(1, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("palm shade", ((TextView) browse.findViewById(R.id.biginc)).getText().toString());
		// Full-size pictures are saved under beautys/, a folder apart from the main screen's
		// beauty/.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "beautys/").list().length > 0);
	}

	@Test
	public void tapsToggleTheControlsAndBackCloses() throws Exception {
		Beauty_browse browse = browse();
		Gallery albums = (Gallery) browse.findViewById(R.id.albums);
		View back = browse.findViewById(R.id.back);
		View caption = browse.findViewById(R.id.biginc);
		// The first tap shows the back button and the caption, and the second hides both again.
		albums.performItemClick(albums.getSelectedView(), 2, 2);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals(View.VISIBLE, caption.getVisibility());
		albums.performItemClick(albums.getSelectedView(), 2, 2);
		assertEquals(View.GONE, back.getVisibility());
		assertEquals(View.GONE, caption.getVisibility());
		back.performClick();
		assertTrue(browse.isFinishing());
	}

	@Test
	public void aViewPastTheListIsLeftBlankWhileTheGalleryIsFetchedAgain() throws Exception {
		Beauty_browse browse = browse();
		final Gallery albums = (Gallery) browse.findViewById(R.id.albums);
		albums.setSelection(0);
		// Position 3 lies past the three pictures, so its view is blank; the wait below then needs
		// the selection back at 2, the tapped picture, even though it was set to 0.
		assertNull(picture(browse.new AlbumsAdapter().getView(3, null, albums), R.id.images));
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return albums.getSelectedItemPosition() == 2;
			}
		});
		assertEquals(2, albums.getSelectedItemPosition());
	}

	/** opens the browse screen as a tap on the third picture of the top strip does */
	private static Beauty_browse browse() throws Exception {
		Beauty beauty = open();
		((Gallery) beauty.findViewById(R.id.galleryup)).performItemClick(null, 2, 2);
		// The started Intent carries the tap's gallery id and position, so building the activity
		// with it gives the screen the same extras that Beauty sent.
		final Beauty_browse browse = Robolectric.buildActivity(Beauty_browse.class,
				shadowOf(beauty).getNextStartedActivity()).setup().get();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				Gallery albums = (Gallery) browse.findViewById(R.id.albums);
				// Both a selected view and its bitmap are required, because the picture arrives
				// after layout.
				return albums.getSelectedView() != null && picture(albums.getSelectedView(), R.id.images) != null;
			}
		});
		return browse;
	}
}
