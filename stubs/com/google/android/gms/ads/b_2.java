/*
 * Stand-in for the ad library's ad request, known to the app by its short name. It carries nothing.
 */
package com.google.android.gms.ads;

public class b_2 {
}
