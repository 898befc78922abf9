/*
 * Shows a menu of cleaner tools and puts an interstitial ad in front of each choice when one is
 * ready. Each tile stores its code in currentOption, then either shows an ad or starts its target
 * screen at once. When an ad is shown, the start waits for the ad's close callback, which reads
 * currentOption to pick the screen. Codes 1 to 4 use the Audience Network interstitial in
 * interstitialAd, which is requested again on every dismissal or miss; codes 5 to 9 use the Google
 * interstitial in mInterstitialAd, which setupGoogleAdds loads once. Both ads start loading at the
 * end of onCreate, after the tile listeners are attached.
 */
package com.app.cleaner.masterclass;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.EnumSet;

public class MoreOptionsActivity extends AppCompatActivity {
    /**
     * Code of the last tapped tile, read by both ad close callbacks: 0 none, 1 MainActivity, 2
     * BattrySaverActivity, 3 NetworkingOptimizeActivity, 4 NotificationCleaner, 5 CoolerActivity,
     * 6 BoostingActivity, 7 BoostingActivity with deep optimize, 8 CleanerActivity with clean, 9
     * CleanerActivity with deep clean. A callback given a code outside its range starts nothing.
     */
    int currentOption;
    /**
     * Audience Network interstitial for codes 1 to 4. It is null until the first
     * requestInterstitialAd call, and each later call replaces it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google interstitial for codes 5 to 9, created once in setupGoogleAdds.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options);
        getSupportActionBar().hide();
        // Starts at 0 so no close callback acts on a choice before a tile has been tapped.
        currentOption = 0;
         findViewById(R.id.app_manager_layout).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                currentOption = 1;
                 // The ad is shown only if it exists, has finished loading and has not been
                 // invalidated; onInterstitialDismissed then starts MainActivity. Otherwise a new
                 // load is requested for the next tap and MainActivity opens right away.
                 if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                     Log.e("***Add","add call");
                     interstitialAd.show();
                 }else{
                     Log.e("***Add","with out add intnet");
                     requestInterstitialAd();
                     startActivity(new Intent(MoreOptionsActivity.this, MainActivity.class));
                 }
             }
         });

        findViewById(R.id.cooler_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOption=5;
                // mInterstitialAd is non-null here because setupGoogleAdds runs in onCreate before
                // any tap can arrive. When the ad is shown, onAdClosed starts CoolerActivity for
                // code 5.
                if (mInterstitialAd.isLoaded()){
                    Log.d("***Adds","add show called");
                    mInterstitialAd.show();
                }else {
                    startActivity(new Intent(MoreOptionsActivity.this,CoolerActivity.class));
                }
            }
        });

        findViewById(R.id.battery_saver_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentOption = 2;
                // Same pattern as the app manager tile, with code 2 and BattrySaverActivity.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    Log.e("***Add","Add call");
                    interstitialAd.show();
                }else{
                    Log.e("***Add","with out add intnet");
                    requestInterstitialAd();
                    startActivity(new Intent(MoreOptionsActivity.this, BattrySaverActivity.class));
                }

            }
        });

        findViewById(R.id.boost_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOption=6;
                // Code 6 opens BoostingActivity with no extras; code 7 below opens the same
                // activity with an option extra.
                if (mInterstitialAd.isLoaded()){
                    Log.d("***Adds","add show called");
                    mInterstitialAd.show();
                }else {
                    startActivity(new Intent(MoreOptionsActivity.this,BoostingActivity.class));
                }
            }
        });

        findViewById(R.id.deep_optimize_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOption=7;
                if (mInterstitialAd.isLoaded()){
                    Log.d("***Adds","add show called");
                    mInterstitialAd.show();
                }else {
                    // The "option" extra holds the deep optimize resource text, and onAdClosed
                    // builds the same intent for code 7.
                    Intent i = new Intent(MoreOptionsActivity.this,BoostingActivity.class);
                    i.putExtra("option", getString(R.string.deep_optimize));
                    startActivity(i);
                }
            }
        });

        findViewById(R.id.network_optimizer_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentOption = 3;
                // Code 3 uses the Audience Network path and leads to NetworkingOptimizeActivity.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    Log.e("***Add","Add call");
                    interstitialAd.show();
                }else{
                    Log.e("***Add","with out add intnet");
                    requestInterstitialAd();
                    startActivity(new Intent(MoreOptionsActivity.this, NetworkingOptimizeActivity.class));
                }

            }
        });

        findViewById(R.id.clean_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOption=8;
                if (mInterstitialAd.isLoaded()){
                    Log.d("***Adds","add show called");
                    mInterstitialAd.show();
                }else {
                    // Codes 8 and 9 both open CleanerActivity and differ only in the option extra
                    // string, clean or deep clean.
                    Intent i = new Intent(MoreOptionsActivity.this,CleanerActivity.class);
                    i.putExtra("option", getString(R.string.clean));
                    startActivity(i);
                }
            }
        });

        findViewById(R.id.deep_clean_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOption=9;
                if (mInterstitialAd.isLoaded()){
                    Log.d("***Adds","add show called");
                    mInterstitialAd.show();
                }else {
                    Intent i = new Intent(MoreOptionsActivity.this,CleanerActivity.class);
                    i.putExtra("option", getString(R.string.deep_clean));
                    startActivity(i);
                }
            }
        });

        findViewById(R.id.notification_cleaner_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentOption = 4;
                // Code 4 uses the Audience Network path and leads to NotificationCleaner.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    Log.e("***Add","Add call");
                    interstitialAd.show();
                }else{
                    Log.e("***Add","with out add intnet");
                    requestInterstitialAd();
                    startActivity(new Intent(MoreOptionsActivity.this, NotificationCleaner.class));
                }

            }
        });


        // Both ads start loading only after every tile listener is in place. The Google ad is
        // loaded once here, and no code in this class reloads it after it closes.
        setupGoogleAdds();
        requestInterstitialAd();
    }

    /**
     * Delegates to onBackPressed, which by default finishes this activity. The View argument lets
     * it serve as a click handler.
     */
    public void backCall(View view) {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Only the Audience Network ad is destroyed here. interstitialAd is null if no load was
        // ever requested.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * A new InterstitialAd is made each time, replacing the field. Any old instance is destroyed
     * first.
     */
    private void requestInterstitialAd() {
        Log.e("***Add","called funtion");
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement ID comes from resources. The config below attaches the listener and cache
        // flags to this instance only.
        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.interstitial_ad_id));
        // CacheFlag.IMAGE asks the SDK to pre-cache the ad's images as part of the load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                        .withAdListener(new AbstractAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Errors are only logged, so the tile handlers then find the ad
                                // not loaded and navigate directly.
                                super.onError(ad, adError);
                                Log.e("***Add","Error "+adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                super.onAdLoaded(ad);
                                Log.e("***Add","loaded");
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                super.onAdClicked(ad);
                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                super.onInterstitialDisplayed(ad);
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                super.onInterstitialDismissed(ad);
                                Log.e("***Add","with add intent");
                                // A fresh ad is requested for the next tap before navigating,
                                // which replaces and destroys the instance just dismissed. After
                                // that, only codes 1 to 4 start a screen; any other value leaves
                                // the user on this screen.
                                requestInterstitialAd();
                                if (currentOption == 1) {
                                    startActivity(new Intent(MoreOptionsActivity.this, MainActivity.class));
                                } else if (currentOption == 2) {
                                    startActivity(new Intent(MoreOptionsActivity.this, BattrySaverActivity.class));
                                } else if (currentOption == 3) {
                                    startActivity(new Intent(MoreOptionsActivity.this, NetworkingOptimizeActivity.class));
                                } else if (currentOption == 4) {
                                    startActivity(new Intent(MoreOptionsActivity.this, NotificationCleaner.class));
                                }

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                super.onLoggingImpression(ad);
                            }
                        })
                        .withCacheFlags(EnumSet.of(CacheFlag.IMAGE))
                        .build());

    }

    /**
     * Called once from onCreate. It creates the Google interstitial, starts its load and then
     * attaches the listener that handles its close.
     */
    public  void setupGoogleAdds(){
        Log.d("***Adds","add funtion called");
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ads_google_interstial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("***Adds","add loaded");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("***Adds","add load failed");
            }

            @Override
            public void onAdOpened() {

                Log.d("***Adds","add opened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("***Adds","add left application called");
            }

            @Override
            public void onAdClosed() {
                Log.d("***Adds","add closed called");
                // Starts the screen for codes 5 to 9 once the user closes the ad. Codes 7 to 9
                // rebuild the same intents, with the same option extras, as the tile handlers.
                if (currentOption == 5) {
                    startActivity(new Intent(MoreOptionsActivity.this, CoolerActivity.class));
                }else if (currentOption == 6) {
                    startActivity(new Intent(MoreOptionsActivity.this, BoostingActivity.class));
                }else if (currentOption == 7){
                    Intent i = new Intent(MoreOptionsActivity.this,BoostingActivity.class);
                    i.putExtra("option", getString(R.string.deep_optimize));
                    startActivity(i);
                }else if (currentOption == 8){
                    Intent i = new Intent(MoreOptionsActivity.this,CleanerActivity.class);
                    i.putExtra("option", getString(R.string.clean));
                    startActivity(i);
                }else if (currentOption == 9){
                    Intent i =new Intent(MoreOptionsActivity.this,CleanerActivity.class);
                    i.putExtra("option", getString(R.string.deep_clean));
                    startActivity(i);
                }
            }

            @Override
            public void onAdClicked() {
                Log.d("***Adds","all clicled");
            }
        });

    }

}
