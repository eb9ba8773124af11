// Stand-in for the Google Mobile Ads SDK (not served by any registry here): serves no ads.
package com.google.android.gms.ads;

/**
 * A banner's size in dp.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	/**
	 * Package-private here, unlike the SDK's public AdSize(width, height) constructor.
	 */
	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

}
