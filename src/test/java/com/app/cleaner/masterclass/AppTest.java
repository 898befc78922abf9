package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the tests: frames follow the clock as on a phone (the home screen's ripple never ends),
 * and screens are followed the way the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the given time pass on the main looper, a frame at a time. */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for Lottie to parse the animation on its threads, then lets it play. */
    static void play(final LottieAnimationView view) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getComposition() != null;
            }
        });
        idle(3000);
    }

    /** The "Option" of the result screen that the activity opened. */
    static String result(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerOptionActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("Option");
    }

    /** Plays the screen's animation; it ends on the result screen and closes. */
    static String playToResult(Activity activity) throws Exception {
        play((LottieAnimationView) activity.findViewById(R.id.lottieAnimationView));
        assertTrue(activity.isFinishing());
        return result(activity);
    }

    /** The screen that the activity started last, created and shown. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** A browser that handles https links, as on a phone without a store app. */
    static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }
}
