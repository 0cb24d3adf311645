/*
 * Opens the Beauty activity through open(), which waits until both strips show pictures, then
 * prints the bottom strip's gallery names with their picture sizes, the top strip's picture sizes
 * and the caption. It asserts nothing; it only shows what the screen holds.
 */
package mobi.elvolor.beauty.activity;

import android.graphics.Bitmap;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start: opens Beauty on the sample catalog and prints what its screen shows.
 */
public class BeautyStart extends GalleryTestCase {

	@Test
	public void start() throws Exception {
		Beauty beauty = open();
		Gallery gallery = (Gallery) beauty.findViewById(R.id.gallery);
		Gallery galleryup = (Gallery) beauty.findViewById(R.id.galleryup);
		System.out.println("bottom strip: " + gallery.getCount() + " galleries, showing:");
		// getChildCount covers only the views laid out on screen, while getCount is the adapter's
		// whole list, so fewer lines may print than the count states.
		for (int i = 0; i < gallery.getChildCount(); i++) {
			TextView name = (TextView) gallery.getChildAt(i).findViewById(R.id.imager);
			System.out.println("  " + name.getText() + "  " + size(picture(gallery.getChildAt(i), R.id.allimages)));
		}
		System.out.println("top strip: " + galleryup.getCount() + " pictures, showing:");
		for (int i = 0; i < galleryup.getChildCount(); i++) {
			System.out.println("  " + size(picture(galleryup.getChildAt(i), R.id.images)) + " with its reflection");
		}
		System.out.println("caption: " + ((TextView) beauty.findViewById(R.id.introduction)).getText());
	}

	private static String size(Bitmap bitmap) {
		// picture() gives null when the ImageView is hidden or holds no bitmap, which prints as
		// "no picture".
		return bitmap == null ? "no picture" : bitmap.getWidth() + "x" + bitmap.getHeight();
	}
}
