/*
 * Checks the two catalog readers against the running server: an unknown gallery id must yield an
 * empty list, and reading a list page must append its entries to the list passed in and return
 * that same list.
 */
package com.elvolor.beaty.resourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvolor.beaty.pojo.ImageBriefPojo;

import java.util.ArrayList;
import java.util.List;

import mobi.elvolor.beauty.activity.GalleryTestCase;

import org.junit.Test;

public class ResourseTest extends GalleryTestCase {

	@Test
	public void unknownGalleryGivesNoPictures() throws Exception {
		// For GalleryId 0 the server finds no gallery and answers 404, and the reader must turn
		// that into an empty list.
		assertTrue(new AmbumsBreifInfo().amfindXml("http://api.photos.example/gallery/one/?GalleryId=0").isEmpty());
	}

	@Test
	public void nextPageIsAppendedToTheList() throws Exception {
		List<ImageBriefPojo> list = new ArrayList<ImageBriefPojo>();
		ImageBriefPojo first = new ImageBriefPojo();
		list.add(first);
		List<ImageBriefPojo> result = new SimageBriefInfo().findXml(list, "http://api.photos.example/gallery/list/?pn=1");
		assertSame(list, result);
		// One existing entry plus the ten of one page gives 11, and the existing entry must stay
		// at index 0.
		assertEquals(11, result.size());
		assertSame(first, result.get(0));
		assertEquals("Beach", result.get(1).getImageName());
	}
}
