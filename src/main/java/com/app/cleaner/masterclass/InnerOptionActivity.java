/*
 * Shows the result screen after a cleaning or boosting action, then offers the other actions as a
 * list that leads to the next screen. onCreate reads the "Option" extra to fill the header,
 * picture and result text, builds a RecyclerView of six option rows through the inner MyAdapter,
 * loads two banner ads and starts loading an interstitial ad. A tapped row either opens its target
 * activity directly or first shows the interstitial; in that case the row stores its choice in
 * currentOption and the interstitial's dismissal callback reads it to pick the activity. One
 * second after creation a feedback dialog offers to open the app's store page.
 */
package com.app.cleaner.masterclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class InnerOptionActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Labels of the rows offered below the result, in display order; MyAdapter matches each label
     * against string resources to choose its icon, colour and target.
     */
    ArrayList<String>otherOptions;
    ImageView lastOptionImage;
    /**
     * Value of the "Option" extra; stays null when the extra is absent, and the first comparison
     * then throws into the catch in onCreate.
     */
    String lastOption;
    TextView headerOption;
    TextView discriptionText;
    /**
     * Replaced on every requestInterstitialAd call, so code that reads it always sees the newest
     * instance, which may still be loading.
     */
    private InterstitialAd interstitialAd;
    /**
     * Choice made by the last tapped row, from 1 to 7, or 0 before any tap;
     * onInterstitialDismissed maps it to the activity to open, so it must be set before show() is
     * called.
     */
    int currentOption;
    /**
     * Hosts for the two banners; each is hidden when its banner fails to load, so no empty strip
     * is left on screen.
     */
    LinearLayout adContainer,googleAdContainer;
    AdView adView;
    com.google.android.gms.ads.AdView googleAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_option);
        getSupportActionBar().hide();
        Log.e("checkingCall","yes");
        // The feedback dialog opens one second after creation, on the main thread, unless the
        // activity has finished or been destroyed before the second is up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                new LovelyStandardDialog(InnerOptionActivity.this, LovelyStandardDialog.ButtonLayout.VERTICAL)
                        .setTopColorRes(R.color.colorPrimary)
                        .setPositiveButtonColor(getResources().getColor(android.R.color.black))
                        .setNegativeButtonColor(getResources().getColor(android.R.color.black))
                        .setNeutralButtonColor(getResources().getColor(R.color.colorPrimary))
                        .setIcon(R.drawable.lovely_dialog_icon)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage("Please provide us with your precious feedback")
                        .setPositiveButton("Feedback", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tries the store app's own scheme first, so the page opens inside
                                // the store app when one is installed.
                                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // Checks that some activity can handle the market URI before
                                // starting it, since starting an intent nothing can handle throws.
                                if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0)
                                {
                                    startActivity(goToMarket);
                                }
                                else
                                {
                                    // With no store app, the same package id is opened as a web
                                    // page in whatever app handles https links.
                                    startActivity(new Intent(Intent.ACTION_VIEW)
                                            .setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                                }
                            }
                        })
                        .setNegativeButton("Not Now",null)
                        .show();
            }
        },1000);
        // Zero means no row has been tapped, so a dismissal callback before any tap matches no
        // branch and opens nothing.
        currentOption=0;
        lastOptionImage=findViewById(R.id.last_option_image);
        headerOption=findViewById(R.id.option_header_text);
        discriptionText=findViewById(R.id.option_discription);
        otherOptions=new ArrayList<>();
        otherOptions.add(getString(R.string.boost_system));
        otherOptions.add(getString(R.string.junk_clean));
        otherOptions.add(getString(R.string.cool_down_battery));
        otherOptions.add(getString(R.string.deep_clean));
        otherOptions.add(getString(R.string.deep_optimize));
        otherOptions.add(getString(R.string.netwrok_optimizer));
        try{
            // getExtras() returns null when the intent carries no extras; that
            // NullPointerException is caught below and the screen keeps its layout defaults.
            lastOption=(String) getIntent().getExtras().get("Option");
            headerOption.setText(lastOption);
            // The checks are separate ifs rather than an else-if chain, so when two resources hold
            // the same text, every matching branch runs and the last one's image and text remain.
            if(lastOption.equalsIgnoreCase(getString(R.string.boost))){
                lastOptionImage.setImageResource(R.drawable.boost);
                // The number shown is the last digit of the current time in milliseconds, so it is
                // always 0 to 9; a time ending in 7 gives the resource text followed by " 7%".
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.performance_increesed)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.batry_saver))){
                lastOptionImage.setImageResource(R.drawable.battery_saver);
                // Unlike the other branches, this one adds no number.
                discriptionText.setText(getString(R.string.battry_saver_results));
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.cooler))){
                lastOptionImage.setImageResource(R.drawable.cooler);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.your_phone_temp_droped)+" "+currTime.substring(currTime.length()-1)+"°C");

            }
            if(lastOption.equalsIgnoreCase(getString(R.string.netwrok_optimizer))){
                // The resource label can hold a line break, which is swapped for a space so the
                // header shows on one line; this overrides the text set from lastOption above.
                headerOption.setText(getString(R.string.netwrok_optimizer).replace("\n"," "));
                lastOptionImage.setImageResource(R.drawable.network_optimization);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.netwrok_spped_optimized)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.junk_clean))){
                lastOptionImage.setImageResource(R.drawable.clean);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.battry_saver_results)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.deep_clean))){
                lastOptionImage.setImageResource(R.drawable.clean);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.battry_saver_results)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.clean))){
                lastOptionImage.setImageResource(R.drawable.clean);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.battry_saver_results)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            if(lastOption.equalsIgnoreCase(getString(R.string.deep_optimize))){
                lastOptionImage.setImageResource(R.drawable.clean);
                String currTime=System.currentTimeMillis()+"";
                discriptionText.setText(getString(R.string.performance_increesed)+" "+currTime.substring(currTime.length()-1)+"%");
            }
            // Like the battery saver branch, this result is a fixed message with no digit
            // appended.
            if(lastOption.equalsIgnoreCase(getString(R.string.notification_cleaner))){
                lastOptionImage.setImageResource(R.drawable.notification_cleaner);
                discriptionText.setText(getString(R.string.all_notification_removed));
            }


        }catch (Exception e){
            e.printStackTrace();
            Log.e("***inner","Exception agai");
        }
       recyclerView=findViewById(R.id.other_options_list);
       // Turning off nested scrolling lets the list scroll together with its enclosing scroll
       // container instead of separately.
       recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the application context for strings and colours and this activity for
        // starting screens and finishing.
        recyclerView.setAdapter(new MyAdapter(getApplicationContext(),InnerOptionActivity.this,otherOptions));
        // The com.facebook.ads banner is added to the footer container; its listener only logs,
        // except that a load error hides the footer.
        adView = new AdView(InnerOptionActivity.this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adContainer=findViewById(R.id.footer_add_container);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("***Add","banner error a geya");
                Log.e("***Add","banner error a geya "+adError.getErrorMessage());
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("***Add","add loded");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("***Add","error add clicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("***Add","add permision");

            }
        });
        // The Google Mobile Ads banner fills the header container; size and unit id are set before
        // loadAd, as the SDK requires for a view built in code.
        googleAdContainer=findViewById(R.id.header_add_container);
        googleAdView=new com.google.android.gms.ads.AdView(InnerOptionActivity.this);
        googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        googleAdView.setAdUnitId(getString(R.string.ads_google_banner));
        googleAdContainer.addView(googleAdView);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        googleAdView.loadAd(adRequestBanner);
        googleAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                googleAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        // Starts loading the first interstitial so it may be ready by the time the user taps a
        // row.
        requestInterstitialAd();

    }

    @Override
    protected void onDestroy() {
        // Both banner views are always created in onCreate, so they are not null here; the
        // interstitial is checked because its creation comes last.
        adView.destroy();
        googleAdView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The public void method taking a View is the signature an XML android:onClick attribute
     * needs; the View itself is ignored.
     */
    public void backCall(View view) {
        onBackPressed();
    }
    /**
     * Inner, not static, so its click handlers can read and write currentOption and interstitialAd
     * and call requestInterstitialAd on the enclosing activity.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<String>data;
        Context context;
        Activity activity;
        String TAG;
        /**
         * Looks up the four row views once per inflated row, so binding only sets text, images and
         * colours.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            public TextView headeText,discriptionText,goText;
            public ImageView sideImage;
            public MyViewHolder(View itemView) {
                super(itemView);
                headeText=itemView.findViewById(R.id.header_text_inner_option);
                discriptionText=itemView.findViewById(R.id.discription_text_inner_option);
                goText=itemView.findViewById(R.id.go_text);
                sideImage=itemView.findViewById(R.id.side_image);
            }
        }
        /**
         * The list is kept by reference, so changes to otherOptions show after the adapter is
         * notified.
         */
        public MyAdapter(Context context,Activity activity,List<String>data){
            this.data=data;
            this.context=context;
            this.activity=activity;
            TAG="***Adapter";
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout view you have created for the list rows here
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.other_option_item_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Get the data model based on position
           holder.headeText.setText(data.get(position).replace("\n"," "));
           // Labels are compared without regard to case against the resource strings, and the
           // first matching branch sets the row's picture, colour and click action.
           if(data.get(position).equalsIgnoreCase(context.getString(R.string.boost_system))){
               holder.sideImage.setImageResource(R.drawable.boost);
               holder.discriptionText.setText(context.getString(R.string.boost_discription));
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.sea_green));
               holder.goText.setTextColor(context.getResources().getColor(R.color.sea_green));
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Set before the ad check so that, if the interstitial is shown, its
                       // dismissal callback knows to open BoostingActivity.
                       currentOption=1;
                       // The ad is shown only when it exists, has finished loading and has not
                       // been invalidated; otherwise the user goes straight on.
                       if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                           interstitialAd.show();
                       }else{
                           // When no ad can be shown, a fresh one is requested and the target
                           // opens at once; finishing this activity removes it from the back
                           // stack.
                           requestInterstitialAd();
                           activity.startActivity(new Intent(activity, BoostingActivity.class));
                           activity.finish();
                       }


                   }
               });

           }
           else if(data.get(position).equalsIgnoreCase(context.getString(R.string.junk_clean))){
               holder.sideImage.setImageResource(R.drawable.clean);
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.green));
               holder.goText.setTextColor(context.getResources().getColor(R.color.green));
               holder.discriptionText.setText(context.getString(R.string.cleaner_discription));
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       currentOption=2;
                       if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                           interstitialAd.show();
                       }else{
                           requestInterstitialAd();
                          activity.startActivity(new Intent(activity, CleanerActivity.class));
                          activity.finish();
                       }

                   }
               });
           }
           else if(data.get(position).equalsIgnoreCase(context.getString(R.string.cool_down_battery))){
               holder.sideImage.setImageResource(R.drawable.battery_saver);
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.orange));
               holder.goText.setTextColor(context.getResources().getColor(R.color.orange));
               holder.discriptionText.setText(context.getString(R.string.cool_down_discription));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentOption=3;
                    if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                    }else{
                        requestInterstitialAd();
                     activity.startActivity(new Intent(activity, CoolerActivity.class));
                        activity.finish();
                    }
                }
            });
           }
           else if(data.get(position).equalsIgnoreCase(context.getString(R.string.deep_clean))){
               holder.sideImage.setImageResource(R.drawable.clean);
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.purple));
               holder.goText.setTextColor(context.getResources().getColor(R.color.purple));
               holder.discriptionText.setText(context.getString(R.string.deep_cleaner_discription));
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       currentOption=4;
                       if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                           interstitialAd.show();
                       }else{
                           requestInterstitialAd();
                           activity.startActivity(new Intent(activity, CleanerActivity.class));
                           activity.finish();
                       }

                   }
               });
           }
            else if(data.get(position).equalsIgnoreCase(context.getString(R.string.clean))){
                holder.sideImage.setImageResource(R.drawable.clean);
                holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.purple));
                holder.goText.setTextColor(context.getResources().getColor(R.color.purple));
                holder.discriptionText.setText(context.getString(R.string.deep_cleaner_discription));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows 5 to 7 never show the interstitial; they set currentOption but open
                        // their target directly.
                        currentOption=5;
                        activity.startActivity(new Intent(activity, CleanerActivity.class));
                        activity.finish();
                    }
                });
            }
           else if(data.get(position).equalsIgnoreCase(context.getString(R.string.deep_optimize))){
               holder.sideImage.setImageResource(R.drawable.deep_optimize);
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.blue));
               holder.goText.setTextColor(context.getResources().getColor(R.color.blue));
               holder.discriptionText.setText(context.getString(R.string.deep_optimize_discription));
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       currentOption=6;
                       activity.startActivity(new Intent(activity, BoostingActivity.class));
                       activity.finish();
                   }
               });
           }
           else if(data.get(position).equalsIgnoreCase(context.getString(R.string.netwrok_optimizer))){
               holder.sideImage.setImageResource(R.drawable.network_optimization);
               holder.sideImage.setBackgroundColor(context.getResources().getColor(R.color.brown));
               holder.goText.setTextColor(context.getResources().getColor(R.color.brown));
               holder.discriptionText.setText(context.getString(R.string.network_optimize_discription));
               holder.itemView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       currentOption=7;
                         activity.startActivity(new Intent(activity, NetworkingOptimizeActivity.class));
                        activity.finish();
                   }
               });
           }
        }

        @Override
        public int getItemCount() {
            // One row per label, so the list is empty when otherOptions is empty.
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids follow row order rather than row content.
            return position;
        }

    }

    /**
     * Each call destroys the old ad object, replaces the field with a new one and starts loading
     * it. The click handlers check isAdLoaded on whatever instance is current
     * at that moment.
     */
    private void requestInterstitialAd() {
        Log.e("***Add","called funtion");
        // Destroys the previous ad before dropping the reference, releasing what the SDK holds for
        // it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // Uses the application context so the ad does not hold onto this activity.
        interstitialAd = new InterstitialAd(
                getApplicationContext(),
                getResources().getString(R.string.interstitial_ad_id));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        super.onError(ad, error);
                        Log.e("***Add","Error "+error.getErrorMessage());
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        Log.e("***Add","loadded");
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
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        Log.e("***Add","with add intet call");
                        requestInterstitialAd();
                        // The values 1 to 7 match the rows: 1 and 6 open BoostingActivity, 2, 4
                        // and 5 open CleanerActivity, 3 opens CoolerActivity and 7 opens
                        // NetworkingOptimizeActivity; 0 opens nothing and the user stays here.
                        if(currentOption==1){
                            startActivity(new Intent(InnerOptionActivity.this, BoostingActivity.class));
                            finish();
                        }
                        else if(currentOption==2){
                            startActivity(new Intent(InnerOptionActivity.this, CleanerActivity.class));
                            finish();
                        }
                        else if(currentOption==3){
                            startActivity(new Intent(InnerOptionActivity.this, CoolerActivity.class));
                            finish();
                        }
                        else if(currentOption==4){
                            startActivity(new Intent(InnerOptionActivity.this, CleanerActivity.class));
                            finish();
                        }
                        else if(currentOption==5){
                            startActivity(new Intent(InnerOptionActivity.this, CleanerActivity.class));
                            finish();
                        }
                        else if(currentOption==6){
                            startActivity(new Intent(InnerOptionActivity.this, BoostingActivity.class));
                            finish();
                        }
                        else if(currentOption==7){
                            startActivity(new Intent(InnerOptionActivity.this, NetworkingOptimizeActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        super.onLoggingImpression(ad);
                        // Interstitial ad impression logged callback
                    }
                })
                .withCacheFlags(EnumSet.of(CacheFlag.IMAGE))
                .build();

        // Loading is asynchronous; until onAdLoaded fires, isAdLoaded() stays false and the row
        // handlers skip the ad.
        interstitialAd.loadAd(loadAdConfig);
    }

}
