// Stand-in for the ad service's listener, which is not rebuilt here: every callback does nothing
// unless overridden.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
