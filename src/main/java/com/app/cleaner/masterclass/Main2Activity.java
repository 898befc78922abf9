/*
 * Hosts the main navigation drawer screen. It wires a NavigationView to the Navigation component's
 * controller, adds custom click handling for some drawer items, and shows a banner ad in a bottom
 * container. The privacy policy and rate-us items run their own actions and then close the drawer,
 * while NavigationUI handles selection of every item. The rate-us item opens a dialog built by
 * dialoginflateCallForOption that sends the user to this app's store listing. The banner AdView is
 * created in onCreate and destroyed in onDestroy.
 */
package com.app.cleaner.masterclass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class Main2Activity extends AppCompatActivity {

    /**
     * Built in onCreate and reused by onSupportNavigateUp to decide which destinations count as
     * top-level and which drawer they open.
     */
    private AppBarConfiguration mAppBarConfiguration;
    DrawerLayout drawer;
    LinearLayout adContainer;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // These six IDs are top-level destinations, so navigating up from any of them opens the
        // drawer given to setDrawerLayout instead of popping the back stack.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_rateus ,R.id.nav_terms,R.id.nav_privacy_policy,R.id.nav_notification,R.id.nav_about)
                .setDrawerLayout(drawer)
                .build();

        // Items are looked up by ID in the drawer menu. findItem returns null for an ID that is
        // not in the menu, so each call below assumes the item exists.
        Menu menu=navigationView.getMenu();
        // The terms and notification items stay in the menu but are hidden from the user.
        MenuItem terms = menu.findItem(R.id.nav_terms);
        terms.setVisible(false);
        MenuItem notification=menu.findItem(R.id.nav_notification);
        notification.setVisible(false);
        MenuItem privacy=menu.findItem(R.id.nav_privacy_policy);

        // Returning false leaves the click unconsumed, so the menu's own item-selected handling,
        // installed by NavigationUI further down, still runs after the browser intent starts.
        privacy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent i=new Intent(Intent.ACTION_VIEW);
                // The system resolves ACTION_VIEW with an https URI to a browser or another app
                // that can view it.
                i.setData(Uri.parse("https://privacy.example/policy"));
                startActivity(i);
                drawer.closeDrawer(Gravity.START);
                return false;
            }
        });

        MenuItem rate=menu.findItem(R.id.nav_rateus);

        rate.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Main2Activity.this.dialoginflateCallForOption();
                drawer.closeDrawer(Gravity.START);
                return false;
            }
        });

        // This is the same item as terms above, so its listener can only fire if the item is made
        // visible again.
        MenuItem termsItem=menu.findItem(R.id.nav_terms);
        termsItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Toast.makeText(getApplicationContext(),"call left",Toast.LENGTH_LONG).show();
                return false;
            }
        });

        // The controller comes from the nav host fragment in the inflated layout, so
        // setContentView must run before this.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navigationView, navController);

        findViewById(R.id.menu_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // Raises the header above its siblings in its parent so it draws on top of any views that
        // overlap it.
        findViewById(R.id.header_layoout).bringToFront();

        // The banner takes its placement ID from resources and uses a fixed 50dp height. It is
        // added to the container before the load starts.
        adView = new AdView(this, getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // On a load failure the whole container is hidden so no empty strip stays on screen. The
        // other callbacks only log.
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



    }



    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down. onCreate always sets adView, so it
        // is non-null here.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // NavigationUI first tries to open the drawer or pop the back stack according to
        // mAppBarConfiguration. If it returns false, the default Up behaviour runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Builds and shows the rate-us dialog from a custom layout. It returns 0 in every case, and
     * the one caller ignores the value.
     */
    private int dialoginflateCallForOption(){
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        LayoutInflater layoutInflater= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view=layoutInflater.inflate(R.layout.rate_us_layout,null,false);
        alertDialogBuilder.setView(view);
        final AlertDialog dialog=alertDialogBuilder.create();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);




        view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dialog.dismiss();
            }
        });

        view.findViewById(R.id.rateus_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                Context context=getApplicationContext();
                String pakageName =context.getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + pakageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pakageName)));
                }
                // The dialog is dismissed after whichever store link was started.
                dialog.dismiss();
            }
        });
        dialog.show();
        return 0;
    }
}
