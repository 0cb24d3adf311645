/*
 * A Gallery subclass that only forwards the layout-inflation constructor, so it behaves as a plain
 * Gallery.
 */
package com.elvolor.beaty.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 主界面上方的相册图片画廊
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
