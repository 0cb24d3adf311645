package com.elvolor.beaty.asyncImage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.concurrent.Callable;

import mobi.elvolor.beauty.activity.GalleryTestCase;

import org.junit.Test;

public class AsyncImageTest extends GalleryTestCase {

	@Test
	public void fileNamesStayInTheirFolder() throws Exception {
		AsyncImage asyncImage = new AsyncImage();
		asyncImage.creatSDDir();
		assertTrue(asyncImage.creatSDFile("7.jpg").exists());
		try {
			asyncImage.creatSDFile("../7.jpg");
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void secondLoadIsAnsweredFromMemory() throws Exception {
		final AsyncImage asyncImage = new AsyncImage();
		final Bitmap[] loaded = new Bitmap[1];
		AsyncImage.ImageCb imageCb = new AsyncImage.ImageCb() {
			public void imagecb(Bitmap drawable, String imageUrl) {
				loaded[0] = drawable;
			}
		};
		String url = "http://api.photos.example/picture/max/1";
		assertNull(asyncImage.loadBitmap(url, "1", imageCb, "max"));
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loaded[0] != null;
			}
		});
		assertNotNull(loaded[0]);
		assertSame(loaded[0], asyncImage.loadBitmap(url, "1", imageCb, "max"));
	}
}
