// Stand-in for the Facebook Audience Network library, written for this project (the real one is not served by any reachable registry).
// A full-screen ad that never loads: loadAd() posts a no-fill onError on the main looper to the
// config's listener unless destroy() came first; isAdLoaded() is always false and show() returns
// false.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    final Context context;
    final String placementId;
    boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config == null ? null : config.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Settings for one load; made by {@link InterstitialAdLoadConfigBuilder#build()}. */
    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;
        final EnumSet<CacheFlag> cacheFlags;

        InterstitialLoadAdConfig(InterstitialAdListener listener, EnumSet<CacheFlag> cacheFlags) {
            this.listener = listener;
            this.cacheFlags = cacheFlags;
        }
    }

    /** Builder returned by {@link InterstitialAd#buildLoadAdConfig()}. */
    public static class InterstitialAdLoadConfigBuilder {
        InterstitialAdListener listener;
        EnumSet<CacheFlag> cacheFlags;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
            this.cacheFlags = cacheFlags;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener, cacheFlags);
        }
    }
}
