// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// Ad callbacks plus the two interstitial display events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
