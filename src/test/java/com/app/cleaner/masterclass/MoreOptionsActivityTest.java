/*
 * Checks that each entry on the More screen starts its screen with the right mode. One activity
 * takes nine clicks, and options, screens and modes are read as parallel arrays. Deep optimize,
 * clean and deep clean share screens with other entries, so they are told apart only by their
 * "option" extra.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreOptionsActivityTest extends AppTest {

    @Test
    public void eachOptionOpensItsScreenWithItsMode() {
        MoreOptionsActivity activity = Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
        idle(100);
        int[] options = {R.id.app_manager_layout, R.id.cooler_layout, R.id.battery_saver_layout, R.id.boost_layout,
                R.id.deep_optimize_layout, R.id.network_optimizer_layout, R.id.clean_layout, R.id.deep_clean_layout,
                R.id.notification_cleaner_layout};
        Class<?>[] screens = {MainActivity.class, CoolerActivity.class, BattrySaverActivity.class, BoostingActivity.class,
                BoostingActivity.class, NetworkingOptimizeActivity.class, CleanerActivity.class, CleanerActivity.class,
                NotificationCleaner.class};
        // null means the extra is absent, because getStringExtra returns null for a missing key.
        String[] modes = {null, null, null, null, activity.getString(R.string.deep_optimize), null,
                activity.getString(R.string.clean), activity.getString(R.string.deep_clean), null};
        for (int i = 0; i < options.length; i++) {
            activity.findViewById(options[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(modes[i], started.getStringExtra("option"));
        }
    }
}
