/*
 * Stand-in for the ad library's interstitial ad.
 * No ad is ever served here: nothing is loaded, so nothing shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here; the ad library's interstitial uses it to load ads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad for the request: none is served. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
