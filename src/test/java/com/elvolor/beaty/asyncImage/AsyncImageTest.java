/*
 * Tests AsyncImage while the HTTP server started by GalleryTestCase answers its downloads. File
 * names must stay inside the loader's folder, a second request for a loaded URL must return the
 * same Bitmap at once, and repeated downloads must not leave write handles open. Loads finish on
 * other threads, so each test waits with idleUntil for a flag that its callback sets.
 */
package com.elvolor.beaty.asyncImage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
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
			// A name that steps up to the parent folder must be refused with IOException; reaching
			// fail() means a file was made outside the folder.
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
			public void imagecb(Bitmap bitmap, String imageUrl) {
				loaded[0] = bitmap;
			}
		};
		String url = "http://api.photos.example/picture/max/1";
		// Nothing is in memory yet, so the call returns null and the bitmap arrives later through
		// imagecb.
		assertNull(asyncImage.loadBitmap(url, "1", imageCb, "max"));
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loaded[0] != null;
			}
		});
		assertNotNull(loaded[0]);
		// assertSame rather than assertEquals: the very Bitmap object delivered earlier must come
		// back synchronously, without a callback.
		assertSame(loaded[0], asyncImage.loadBitmap(url, "1", imageCb, "max"));
	}

	@Test
	public void downloadsLeaveNoFilesOpen() throws Exception {
		int writing = openForWriting();
		for (int i = 0; i < 10; i++) {
			final Bitmap[] loaded = new Bitmap[1];
			// Each pass uses a new AsyncImage and a different id, so each one starts its own
			// download.
			new AsyncImage().loadBitmap("http://api.photos.example/picture/mid/1", "open" + i, new AsyncImage.ImageCb() {
				public void imagecb(Bitmap bitmap, String imageUrl) {
					loaded[0] = bitmap;
				}
			}, "mid");
			idleUntil(new Callable<Boolean>() {
				public Boolean call() {
					return loaded[0] != null;
				}
			});
		}
		// Allows up to four extra write handles for unrelated activity; ten downloads each leaving
		// a file open would exceed that margin.
		assertTrue(openForWriting() < writing + 5);
	}

	/** how many files this process holds open for writing alone */
	private static int openForWriting() throws IOException {
		int count = 0;
		// Each entry of /proc/self/fdinfo describes one open descriptor of this process, so this
		// count relies on a Linux proc filesystem.
		for (File fd : new File("/proc/self/fdinfo").listFiles()) {
			try {
				for (String line : Files.readAllLines(fd.toPath())) {
					// The flags field is octal and its low two bits are the access mode, where 1
					// means write-only; for example 0100001 & 3 = 1 counts, while a read-write
					// handle (2) does not.
					if (line.startsWith("flags:") && (Integer.parseInt(line.substring(6).trim(), 8) & 3) == 1) {
						count++;
					}
				}
			} catch (NoSuchFileException e) {
				// closed since the listing, as the listing's own is
			}
		}
		return count;
	}
}
