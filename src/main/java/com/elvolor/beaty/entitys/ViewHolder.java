/*
 * Holds shared constants for the database, table and remote list and detail addresses, plus one
 * list row's view references so an adapter can reuse them rather than look them up again.
 */
package com.elvolor.beaty.entitys;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHolder {
	public static final String DATABASE = "beauty_picture_db";
	public static final String IMAGE_TABLE_NAME = "imageBeauty";
	public static final String advertisingUrl = "";
	public static final String firstUrl = "http://videoapi.gallery-app.example/gallery/list/?pn=30";
	/**
	 * Callers append the query value to this address.
	 */
	public static final String atlasUrl = "http://videoapi.gallery-app.example/gallery/list/?pn=";
	public static final String pageUrl = " http://videoapi.gallery-app.example/gallery/one/?GalleryId=";
	public static final String fpageUrl = "http://videoapi.gallery-app.example/gallery/one/?GalleryId=";
	public TextView tv;
	public TextView tvBig;
	public TextView tvName;
	public ImageView iv;
	public ImageView ivImage;
	public ProgressBar pb;
	public ImageView ivup;
}
