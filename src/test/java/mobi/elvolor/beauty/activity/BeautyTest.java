/*
 * Drives the Beauty main screen under Robolectric while the catalog server answers. The bottom
 * strip lists galleries page by page, the top strip shows one gallery's pictures with reflections
 * and a caption, taps raise a toast or open the browse screen, and back must be pressed twice to
 * leave. Downloads run off the main thread, so the tests call idleUntil to pump the main looper
 * until the expected counts or pictures appear; open() already waits for the first pictures and
 * for no page fetch.
 */
package mobi.elvolor.beauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BeautyTest extends GalleryTestCase {

	@Test
	public void opensFullScreenWithTheFirstPageOfGalleries() throws Exception {
		Beauty beauty = open();
		Gallery gallery = (Gallery) beauty.findViewById(R.id.gallery);
		assertTrue((beauty.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("Autumn", name(gallery, 0));
		assertEquals("Beach", name(gallery, 1));
		assertEquals("Snow", name(gallery, 2));
		assertEquals(80, picture(gallery.getChildAt(0), R.id.allimages).getHeight());
		assertEquals(View.GONE, beauty.findViewById(R.id.llMore).getVisibility());
	}

	@Test
	public void topStripShowsTheSecondGalleryWithReflections() throws Exception {
		open();
		// opened again, its pictures are read back and the caption stays with the selected one
		Beauty beauty = open();
		Gallery galleryup = (Gallery) beauty.findViewById(R.id.galleryup);
		assertEquals(3, galleryup.getCount());
		for (int i = 0; i < galleryup.getChildCount(); i++) {
			// 80 + 80 / 8 = 90: each picture is drawn with a reflection one eighth of its height
			// added below it.
			assertEquals(80 + 80 / 8, picture(galleryup.getChildAt(i), R.id.images).getHeight());
		}
		assertEquals("morning tide", ((TextView) beauty.findViewById(R.id.introduction)).getText().toString());
		// and follows the picture that the strip moves to
		galleryup.setSelection(1, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("palm shade", ((TextView) beauty.findViewById(R.id.introduction)).getText().toString());
		// Position 3 lies past the three pictures, so the adapter must return a view without a
		// picture instead of failing.
		assertNull(picture(beauty.new ImageAdpaterD2().getView(3, null, galleryup), R.id.images));
	}

	@Test
	public void nearingTheEndFetchesTheNextPage() throws Exception {
		final Beauty beauty = open();
		final Gallery gallery = (Gallery) beauty.findViewById(R.id.gallery);
		// the sixth view of the first page is on screen: page 1 came after it
		assertEquals(20, gallery.getCount());
		// The server wraps round the catalog, so entry 10 names the same gallery as entry 1; with
		// three galleries, 10 % 3 = 1 gives Beach, and later 20 % 3 = 2 gives Snow.
		assertEquals("Beach", beauty.aList.get(10).getImageName());
		// Selecting 15 of 20 entries nears the end and must start the next page; the wait also
		// requires llMore hidden again, meaning that fetch has finished.
		gallery.setSelection(15);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return gallery.getCount() == 30 && beauty.findViewById(R.id.llMore).getVisibility() == View.GONE;
			}
		});
		assertEquals(30, gallery.getCount());
		assertEquals("Snow", beauty.aList.get(20).getImageName());
		// a view past the list is left blank, and the next page is fetched
		assertNull(picture(beauty.new ImageAdpater().getView(30, null, gallery), R.id.allimages));
		// No selection changes here, so the getView call for position 30 alone must have started
		// the page that takes the count from 30 to 40.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return gallery.getCount() == 40;
			}
		});
		assertEquals(40, gallery.getCount());
	}

	@Test
	public void tappingAGalleryLoadsItsPictures() throws Exception {
		Beauty beauty = open();
		Gallery gallery = (Gallery) beauty.findViewById(R.id.gallery);
		final Gallery galleryup = (Gallery) beauty.findViewById(R.id.galleryup);
		// Taps the third gallery; the toast is shown at once, before any download, so it is
		// checked before waiting for the four pictures.
		gallery.performItemClick(gallery.getChildAt(2), 2, 2);
		assertEquals("..美女相册努力加载中..", ShadowToast.getTextOfLatestToast());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return galleryup.getCount() == 4 && shown(galleryup, R.id.images);
			}
		});
		assertEquals(4, galleryup.getCount());
		assertTrue(shown(galleryup, R.id.images));
	}

	@Test
	public void tappingAPictureOpensTheBrowseScreen() throws Exception {
		Beauty beauty = open();
		Gallery galleryup = (Gallery) beauty.findViewById(R.id.galleryup);
		galleryup.performItemClick(galleryup.getChildAt(1), 1, 1);
		Intent intent = shadowOf(beauty).getNextStartedActivity();
		assertEquals(Beauty_browse.class.getName(), intent.getComponent().getClassName());
		assertEquals("Beach", beauty.aList.get(1).getImageName());
		// The browse screen must receive the id of the gallery that the top strip shows (aList
		// entry 1, Beach) and the tapped picture's position.
		assertEquals(beauty.aList.get(1).getImageId(), intent.getStringExtra("galleryId"));
		assertEquals(1, intent.getIntExtra("position", -1));
	}

	@Test
	public void backKeyTwiceLeaves() throws Exception {
		Beauty beauty = open();
		// The first back press only shows the toast and keeps the activity; the second press must
		// finish it.
		beauty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(beauty.isFinishing());
		beauty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(beauty.isFinishing());
	}

	@Test
	public void savedPicturesAreReadBackInsteadOfDownloaded() throws Exception {
		Beauty beauty = open();
		// Pictures are kept on external storage as beauty/<imageId>.jpg, and the first open must
		// already have written this one.
		File saved = new File(Environment.getExternalStorageDirectory(), "beauty/" + beauty.aList.get(0).getImageId() + ".jpg");
		assertTrue(saved.exists());
		FileOutputStream out = new FileOutputStream(saved);
		// Overwriting the file with a 30x40 image gives it a height of its own, so a height of 40
		// on the next open proves that the file was read back instead of downloaded.
		Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		Gallery again = (Gallery) open().findViewById(R.id.gallery);
		assertEquals(40, picture(again.getChildAt(0), R.id.allimages).getHeight());
	}

	@Test
	public void adBannerIsPlaced() throws Exception {
		// This AdView measures itself 0x0 and loads nothing, so the test checks only that it is
		// the single child of adlayout.
		ViewGroup adlayout = (ViewGroup) open().findViewById(R.id.adlayout);
		assertEquals(1, adlayout.getChildCount());
		assertTrue(adlayout.getChildAt(0) instanceof AdView);
	}

	private static String name(Gallery gallery, int position) {
		// getChildAt counts from the first visible view, so the adapter position is shifted by
		// getFirstVisiblePosition; a position off screen gives null and fails the assert.
		View child = gallery.getChildAt(position - gallery.getFirstVisiblePosition());
		assertNotNull(child);
		return ((TextView) child.findViewById(R.id.imager)).getText().toString();
	}
}
