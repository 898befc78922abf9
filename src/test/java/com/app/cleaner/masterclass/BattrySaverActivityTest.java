/*
 * Sends a sticky battery broadcast of level 40 out of scale 80 before any screen exists, reaches
 * the saver through the home screen's battery layout, and checks both the shown percentage and the
 * result label.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BattrySaverActivityTest extends AppTest {

    @Test
    public void showsLevelAndEndsOnItsResult() throws Exception {
        // Sticky, so the null-receiver registration in the saver's onCreate returns this intent:
        // 40 * 100 / 80 = 50.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 80));
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        home.findViewById(R.id.betrry_save_layout).performClick();
        Activity saver = next(home);
        assertEquals("50%", ((TextView) saver.findViewById(R.id.battery_level)).getText().toString());
        assertEquals("Battery Saver", playToResult(saver));
    }
}
