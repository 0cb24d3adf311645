/*
 * Stand-in for the ad service's banner view: the ad service is not rebuilt here.
 * An empty view that takes the app's requests and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
