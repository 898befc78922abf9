/*
 * Installs two user apps and one system app into the shadow package manager, then opens Boost from
 * the home screen. It checks that only user apps are listed, that the shadow ActivityManager last
 * stopped the list's final package, and that the animation ends on "Boost". Deep Optimize, started
 * from MoreOptionsActivity, must end on its own label.
 */
package com.app.cleaner.masterclass;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BoostingActivityTest extends AppTest {

    /** Two user apps and a system app. */
    static void installApps() {
        String[] labels = {"Notes", "Maps", "Phone"};
        for (int i = 0; i < 3; i++) {
            PackageInfo info = new PackageInfo();
            // Package names follow the labels, such as com.example.notes.
            info.packageName = "com.example." + labels[i].toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = labels[i];
            // Only the third app, "Phone", is a system app, so userApps leaves it out.
            info.applicationInfo.flags = i == 2 ? ApplicationInfo.FLAG_SYSTEM : 0;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    static MoreOptionsActivity more() {
        return Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
    }

    static List<String> rows(RecyclerView list) {
        // Idling lets RecyclerView lay out its rows; only attached children are read, so only
        // on-screen rows count.
        idle(50);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    /** The user apps listed (the cleaner is one too). */
    static List<String> assertUserApps(RecyclerView list) {
        List<String> names = rows(list);
        // Compared as sets because row order follows the package manager, not the install order.
        assertEquals(new HashSet<>(asList("Notes", "Maps", "Cleaner Master")), new HashSet<>(names));
        return names;
    }

    @Test
    public void boostStopsUserAppsAndDeepOptimizeEndsOnItsResult() throws Exception {
        installApps();
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        home.findViewById(R.id.boost_layout).performClick();
        BoostingActivity boost = (BoostingActivity) next(home);
        assertUserApps((RecyclerView) boost.findViewById(R.id.app_list));
        // The shadow keeps the last one stopped.
        assertEquals(boost.lists.get(boost.lists.size() - 1).getPackageName(),
                shadowOf(boost.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals("Boost", playToResult(boost));

        MoreOptionsActivity more = more();
        more.findViewById(R.id.deep_optimize_layout).performClick();
        // next builds whatever screen the click started, and playing it must end on the Deep
        // Optimize label.
        assertEquals("Deep Optimize", playToResult(next(more)));
    }
}
