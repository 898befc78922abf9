// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// Banner sizes; only the 50dp-high banner is used.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
