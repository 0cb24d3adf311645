/*
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here.
 * An empty view that takes the app's requests, shows no ad and takes no room.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * The size and unit id are ignored here; the library's banner uses them to size itself and
	 * request its ad.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
