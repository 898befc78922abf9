/*
 * Drives Main2Activity, the drawer screen whose navigation host opens on HomeFragment. The tests
 * check the starting state (ad SDK initialised, header above the home screen, banner hidden after
 * no-fill), opening the drawer, its menu items, the rate dialog, and the home shortcuts. Each test
 * uses a fresh activity from start().
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class Main2ActivityTest extends AppTest {

    private Main2Activity start() {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle(500);
        return activity;
    }

    /**
     * performIdentifierAction on this menu runs an item's handler as if it had been tapped in the
     * drawer.
     */
    private Menu drawerMenu(Main2Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void opensOnHomeWithTheAdNetworkStartedAndTheFailedBannerHidden() {
        Main2Activity activity = start();
        assertTrue(AudienceNetworkAds.isInitialized(activity));
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        View header = activity.findViewById(R.id.header_layoout);
        assertTrue(header.isShown());
        // The header stays on top after bringToFront; the home screen starts below it.
        int[] headerAt = new int[2], homeAt = new int[2];
        header.getLocationOnScreen(headerAt);
        activity.findViewById(R.id.nav_host_fragment).getLocationOnScreen(homeAt);
        // The header's bottom edge (its top plus its height) must be at or above the top of the
        // navigation host.
        assertTrue(header.getHeight() > 0 && headerAt[1] + header.getHeight() <= homeAt[1]);
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void drawerOpensFromTheMenuIconAndItsItemsWork() {
        Main2Activity activity = start();
        activity.findViewById(R.id.menu_image).performClick();
        // The two-second wait lets the drawer's opening animation finish before isDrawerOpen is
        // checked.
        idle(2000);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        Menu menu = drawerMenu(activity);
        assertFalse(menu.findItem(R.id.nav_terms).isVisible());
        assertFalse(menu.findItem(R.id.nav_notification).isVisible());

        menu.performIdentifierAction(R.id.nav_privacy_policy, 0);
        // The privacy item opens its page as the data of a started intent.
        assertEquals("https://privacy.example/policy", shadowOf(activity).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.nav_home, 0);
        idle(500);
        // Choosing Home navigates the host, so the current destination's id is nav_home.
        assertEquals(R.id.nav_home, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void rateDialogClosesOnBackAndRateOpensTheStorePage() {
        Main2Activity activity = start();
        drawerMenu(activity).performIdentifierAction(R.id.nav_rateus, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The back button only dismisses the dialog and starts nothing.
        dialog.findViewById(R.id.back_button).performClick();
        assertFalse(dialog.isShowing());

        drawerMenu(activity).performIdentifierAction(R.id.nav_rateus, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus_button).performClick();
        // Until checkActivities is switched on, Robolectric records every start without resolving
        // it, so the market-scheme link is recorded as is.
        assertEquals("market://details?id=com.app.cleaner.masterclass",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // No store app: the https page opens instead.
        installBrowser();
        // With checkActivities(true), starting an intent that nothing resolves throws. The market
        // link then fails, and the rate button falls back to the https page that the browser
        // handles.
        shadowOf(activity.getApplication()).checkActivities(true);
        drawerMenu(activity).performIdentifierAction(R.id.nav_rateus, 0);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rateus_button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.app.cleaner.masterclass", opened.getDataString());
        // A successful rate also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        Main2Activity activity = start();
        // shortcuts and screens are parallel. The activity stays open, so each click must start
        // exactly one screen for the queue to line up.
        int[] shortcuts = {R.id.boost_layout, R.id.more_home_layout, R.id.betrry_save_layout, R.id.cooler_layout, R.id.clean_layout};
        Class<?>[] screens = {BoostingActivity.class, MoreOptionsActivity.class, BattrySaverActivity.class,
                CoolerActivity.class, CleanerActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            activity.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
