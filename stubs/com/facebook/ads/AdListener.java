// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// Callbacks for a banner or interstitial load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
