// Stand-in for the Google Mobile Ads library, written for this project (the real one is not served by any reachable registry).
// Banner sizes in dp; only the standard 320x50 banner is used.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
