/*
 * Stand-in for the ad SDK's banner sizes (no ad service is reachable here): the standard banner.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
