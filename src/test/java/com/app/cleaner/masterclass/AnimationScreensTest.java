package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnimationScreensTest extends AppTest {

    private static Intent playToResult(Activity activity) throws Exception {
        play((LottieAnimationView) activity.findViewById(R.id.lottieAnimationView));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerOptionActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void coolerPlaysThenOpensTheCoolerResult() throws Exception {
        Activity activity = Robolectric.buildActivity(CoolerActivity.class).setup().get();
        assertEquals(activity.getString(R.string.cooler), playToResult(activity).getStringExtra("Option"));
    }

    @Test
    public void networkOptimizerPlaysThenOpensItsResult() throws Exception {
        Activity activity = Robolectric.buildActivity(NetworkingOptimizeActivity.class).setup().get();
        assertEquals("Network Optimizer", ((TextView) activity.findViewById(R.id.option_header_text)).getText().toString());
        assertEquals(activity.getString(R.string.netwrok_optimizer), playToResult(activity).getStringExtra("Option"));
    }
}
