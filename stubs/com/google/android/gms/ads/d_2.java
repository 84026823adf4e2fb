/*
 * Stand-in for the ad library's ad request builder, known to the app by its short name.
 */
package com.google.android.gms.ads;

public class d_2 {

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
