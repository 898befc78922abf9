// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// SDK initialisation: only remembers that initialize() was called.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
