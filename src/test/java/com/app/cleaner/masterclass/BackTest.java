/*
 * Builds each of nine screens, clicks the first view whose text contains "Back", and expects the
 * activity to be finishing, then pauses, stops and destroys it before moving to the next.
 * NLService.instance is set first so NotificationCleaner does not divert to settings, and it is
 * cleared at the end.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

public class BackTest extends AppTest {

    @Test
    public void eachScreensBackButtonClosesIt() {
        NLService.instance = Robolectric.setupService(NLService.class);
        Class<?>[] screens = {MoreOptionsActivity.class, CleanerActivity.class, CoolerActivity.class,
                NetworkingOptimizeActivity.class, InnerOptionActivity.class, BoostingActivity.class,
                BattrySaverActivity.class, MainActivity.class, NotificationCleaner.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            Activity activity = controller.get();
            // Shows that setup alone did not finish the screen, as NotificationCleaner would
            // without a service.
            assertTrue(screen.getName(), !activity.isFinishing());
            ArrayList<View> found = new ArrayList<>();
            // The text match ignores case and takes the first view found in traversal order.
            activity.getWindow().getDecorView().findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            assertTrue(screen.getName(), activity.isFinishing());
            // Destroying runs each onDestroy, such as NotificationCleaner's receiver removal,
            // before the next screen is built.
            controller.pause().stop().destroy();
        }
        NLService.instance = null;
    }
}
