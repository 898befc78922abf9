/*
 * Checks the app manager screen reached from the More screen. It lists the user apps that
 * BoostingActivityTest.installApps adds, and tapping a row asks the system to uninstall that
 * package.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void listsUserAppsAndTapAsksToUninstallIt() throws Exception {
        BoostingActivityTest.installApps();
        MoreOptionsActivity more = BoostingActivityTest.more();
        more.findViewById(R.id.app_manager_layout).performClick();
        Activity manager = next(more);
        RecyclerView list = manager.findViewById(R.id.app_list);
        List<String> names = BoostingActivityTest.assertUserApps(list);

        // The row is found by its position in names, so the on-screen child order must match the
        // order assertUserApps returns.
        list.getChildAt(names.indexOf("Maps")).performClick();
        Intent uninstall = shadowOf(manager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // An uninstall request is ACTION_DELETE with the package name in a package: URI.
        assertEquals("package:com.example.maps", uninstall.getDataString());
    }
}
