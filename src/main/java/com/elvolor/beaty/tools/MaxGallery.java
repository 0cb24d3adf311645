/*
 * A Gallery subclass that only forwards the layout-inflation constructor, so it behaves as a plain
 * Gallery.
 */
package com.elvolor.beaty.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 浏览页面的大图画廊
 */
public class MaxGallery extends Gallery {

	public MaxGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
