package mobi.elvolor.beauty.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: opens Beauty on the sample catalog and prints what its screen shows.
 */
public class BeautyStart extends GalleryTestCase {

	@Test
	public void start() throws Exception {
		final Beauty beauty = Robolectric.buildActivity(Beauty.class).setup().get();
		final Gallery gallery = (Gallery) beauty.findViewById(R.id.gallery);
		final Gallery galleryup = (Gallery) beauty.findViewById(R.id.galleryup);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shown(gallery, R.id.allimages) + shown(galleryup, R.id.images) > 0
						&& shown(gallery, R.id.allimages) == gallery.getChildCount()
						&& shown(galleryup, R.id.images) == galleryup.getChildCount();
			}
		});
		System.out.println("bottom strip: " + gallery.getCount() + " galleries");
		for (int i = 0; i < gallery.getChildCount(); i++) {
			View child = gallery.getChildAt(i);
			System.out.println("  " + ((TextView) child.findViewById(R.id.imager)).getText() + "  " + picture(child, R.id.allimages));
		}
		System.out.println("top strip: " + galleryup.getCount() + " pictures");
		for (int i = 0; i < galleryup.getChildCount(); i++) {
			System.out.println("  " + picture(galleryup.getChildAt(i), R.id.images));
		}
		System.out.println("caption: " + ((TextView) beauty.findViewById(R.id.introduction)).getText());
	}

	private static int shown(Gallery strip, int id) {
		int shown = 0;
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (!"null".equals(picture(strip.getChildAt(i), id))) {
				shown++;
			}
		}
		return shown;
	}

	private static String picture(View child, int id) {
		ImageView image = (ImageView) child.findViewById(id);
		if (image.getVisibility() != View.VISIBLE || !(image.getDrawable() instanceof BitmapDrawable)) {
			return "null";
		}
		BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
		return drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight();
	}
}
