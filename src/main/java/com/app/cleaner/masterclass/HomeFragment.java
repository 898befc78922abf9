/*
 * Shows the home screen: a storage ring, a ripple animation and five tiles that open the boost,
 * more-options, cleaner, battery-saver and cooler screens. Four of the tiles first try to show an
 * interstitial ad. More options and cleaner use the Facebook ad, while battery saver and cooler
 * use the Google ad. The tapped tile is stored in currentoption, and when an ad closes, its
 * listener reads that value to open the matching screen. If no ad is ready, the screen opens at
 * once. The ring and label show free internal storage as a percentage, parsed back out of the
 * strings that formatSize builds.
 */
package com.app.cleaner.masterclass;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.EnumSet;

public class HomeFragment extends Fragment {

    LottieAnimationView rippleAnimation;
    LottieAnimationView doneAnimation;
    /**
     * Last tapped ad-gated tile, read by the ad-close callbacks: 1 is more options and 2 is
     * cleaner (Facebook), 3 is battery saver and 4 is cooler (Google). The 0 set in onCreateView
     * matches neither callback.
     */
    int currentoption;
    TextView storageText;
    /**
     * Facebook interstitial for options 1 and 2; requestInterstitialAd destroys it and replaces it
     * with a new object on every call.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google interstitial for options 3 and 4, created once per view by setupGoogleAdds.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    TextView textView;
    CircularProgressBar circularProgressBar;

    /**
     * Builds the view, wires the tiles, computes the storage percentage and starts both ad loads
     * last. The annotation is needed because the StatFs helpers use the long-returning calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        circularProgressBar = root.findViewById(R.id.circularProgressBar);
        // Placeholder 65 until the storage figure is computed below; the catch block reuses the
        // same value.
        circularProgressBar.setProgressWithAnimation(65, 2000L);
        currentoption = 0;
        // Boost opens directly with no ad and leaves currentoption unchanged.
        root.findViewById(R.id.boost_layout).setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), BoostingActivity.class));
            }
        });
        root.findViewById(R.id.more_home_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before show() so onInterstitialDismissed knows to open MoreOptionsActivity.
                // The else path also requests a fresh ad so a later tap may find one loaded.
                currentoption = 1;
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    requestInterstitialAd();
                    getActivity().startActivity(new Intent(getActivity(), MoreOptionsActivity.class));
                }


            }
        });
        root.findViewById(R.id.betrry_save_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentoption = 3;
                // mInterstitialAd is assigned by setupGoogleAdds at the end of onCreateView,
                // before any tap can arrive. If it is shown, onAdClosed opens BattrySaverActivity
                // for option 3.
                if (mInterstitialAd.isLoaded()) {
                    Log.d("***Adds", "add show called");
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    getActivity().startActivity(new Intent(getActivity(), BattrySaverActivity.class));

                }


            }
        });
        root.findViewById(R.id.cooler_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentoption = 4;
                // Same flow as battery saver; onAdClosed opens CoolerActivity for option 4.
                if (mInterstitialAd.isLoaded()) {
                    Log.d("***Adds", "add show called");
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    getActivity().startActivity(new Intent(getActivity(), CoolerActivity.class));
                }

            }
        });

        root.findViewById(R.id.clean_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option 2 lets onInterstitialDismissed open CleanerActivity after the ad closes.
                currentoption = 2;
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    Log.e("***Add", "show call");
                    interstitialAd.show();
                } else {
                    Log.e("***Add", "with out add intent call");
                    requestInterstitialAd();
                    getActivity().startActivity(new Intent(getActivity(), CleanerActivity.class));
                }
            }
        });
        textView = root.findViewById(R.id.storage_text);


        // Diagnostic only; the external getters return "ERROR" when external storage is not
        // mounted, and that value is only logged here.
        Log.e("***size", "Avalible internal memeory size " + getAvailableInternalMemorySize());
        Log.e("***size", "Totlal Internal Memory " + getTotalInternalMemorySize());
        Log.e("***size", "Avalible memory size" + getAvailableExternalMemorySize());
        Log.e("***size", "External Memory Size" + getTotalExternalMemorySize());

        try {
            // Strip the two-letter unit suffix added by formatSize
            String str_availableSize = getAvailableInternalMemorySize();
            // Example: "8192MB" becomes "8192", which parses to 8192.0. The parse only works if
            // the string ends in a two-letter suffix, and a parse failure lands in the catch
            // block.
            double double_availableSize = Double.parseDouble(str_availableSize.substring(0, str_availableSize.length() - 2));
            Log.e("***size", "internal memeory " + double_availableSize);
            String str_totalSize = getTotalInternalMemorySize();
            double double_totalSize = Double.parseDouble(str_totalSize.substring(0, str_totalSize.length() - 2));
            Log.e("***size", "total internal memeory " + double_totalSize);

            // Example: 8192 free of 32768 total gives 0.25, then 25.0 after multiplying by 100.
            double freeRatio = double_availableSize / double_totalSize;
            Log.e("***size", " memeory diffrecne" + freeRatio);

            double percentage = freeRatio * 100;
            Log.e("***size", " memeory percent" + percentage);

            Log.e("***size", " memeory percent int " + percentage);
            storageText = root.findViewById(R.id.storage_text);

            // The cast truncates, so 25.9 is shown as 25.
            int percent = (int) percentage;

            // The label and ring show the free fraction of internal storage.
            storageText.setText("Storage " + percent + "%");
            circularProgressBar.setProgressWithAnimation(percent, 2000L);

            Log.e("***size", "the percentage is " + percentage);
        } catch (Exception e) {
            e.printStackTrace();
            circularProgressBar.setProgressWithAnimation(65, 2000L);
            Log.e("***size", "the percentage is exception");
        }

        RippleBackground rippleBackground = root.findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        // The Facebook ad is loaded here and again after each dismissal; the Google ad is created
        // and loaded here once.
        requestInterstitialAd();
        setupGoogleAdds();
        return root;
    }

    /**
     * Releases the current Facebook ad object; the dismissal callback checks isAdded before
     * reloading.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * True only when the state string equals MEDIA_MOUNTED; gates both external-size getters.
     */
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size, then
     * formatted by formatSize.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * Total bytes on the data partition, computed as block count times block size.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * Same calculation for external storage, or "ERROR" if it is not mounted.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    /**
     * Total external bytes, or "ERROR" if not mounted.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "ERROR";
        }
    }

    /**
     * Divides by 1024 at most twice using integer division, so the result is whole KB or MB and
     * never larger units. Examples: 1536 gives "1KB", 34359738368 gives "32768MB", and 500 gives
     * "500" with no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Builds a listener whose dismissal callback reloads the ad and opens the screen for
     * currentoption, then starts an asynchronous load that caches images. Called from
     * onCreateView, from the no-ad paths of tiles 1 and 2, and from the dismissal callback itself.
     */
    private void requestInterstitialAd() {
        Log.e("***Add", "called funtion");
        // Each call destroys the previous ad object and creates a new one. Only the newest instance
        // is consulted by the click handlers.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The ad id comes from a string resource; getContext and getResources need the fragment
        // attached.
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interstitial_ad_id));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                super.onError(ad, adError);
                Log.e("***Add", "Error " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e("***Add", "loadded");
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Load another ads
                Log.e("***Add", "with add intet call");
                // A fragment detached while the ad was open has no activity or resources left.
                if (!isAdded()) {
                    return;
                }
                // Reloading first means the next tap checks a fresh instance; this call also
                // destroys the ad object whose callback is running.
                requestInterstitialAd();
                // Options 3 and 4 never reach here because those tiles show the Google ad.
                if (currentoption == 1) {
                    getActivity().startActivity(new Intent(getActivity(), MoreOptionsActivity.class));
                } else if (currentoption == 2) {
                    getActivity().startActivity(new Intent(getActivity(), CleanerActivity.class));

                }


            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        };

        // Loading is asynchronous; isAdLoaded stays false until it finishes, so taps before then
        // take the direct-launch path.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(EnumSet.of(CacheFlag.IMAGE))
                        .build());


    }


    /**
     * Creates the Google interstitial with the unit id from resources, starts a load with a
     * default request and attaches a listener. Of its callbacks, only onAdClosed does more than
     * log.
     */
    public void setupGoogleAdds() {
        Log.d("***Adds", "add funtion called");
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.ads_google_interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("***Adds", "add loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("***Adds", "add load failed");

            }

            @Override
            public void onAdOpened() {
                Log.d("***Adds", "add opened");

            }

            @Override
            public void onAdClicked() {
                Log.d("***Adds", "all clicled");

            }

            @Override
            public void onAdLeftApplication() {
                Log.d("***Adds", "add left application called");

            }

            @Override
            public void onAdClosed() {
                Log.d("***Adds", "add closed called");
                // Same guard as the Facebook dismissal callback: it avoids calling getActivity on
                // a fragment that is no longer attached.
                if (!isAdded()) {
                    return;
                }
                // Handles only options 3 and 4; options 1 and 2 go through the Facebook listener
                // instead.
                if (currentoption == 3) {
                    getActivity().startActivity(new Intent(getActivity(), BattrySaverActivity.class));

                } else if (currentoption == 4) {
                    getActivity().startActivity(new Intent(getActivity(), CoolerActivity.class));

                }
            }
        });
    }

}
