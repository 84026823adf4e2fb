/*
 * Stand-in for the ad library's interstitial ad, known to the app by its short name.
 * No ad is ever served here: nothing is loaded, so nothing shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    public g(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad for the request: none is served. */
    public void a(b_2 request) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }
}
