/*
 * Stand-in for the ad service's request: the ad service is not rebuilt here.
 */
package com.google.ads;

public class AdRequest {

	/**
	 * Ignored in this stub; the library's request uses this flag to ask for test ads.
	 */
	public void setTesting(boolean testing) {
	}
}
