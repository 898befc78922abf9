/*
 * Starts the Cooler and Network Optimizer screens directly and plays each one's animation through
 * AppTest.playToResult. Each test checks that the result screen receives that screen's own string
 * resource under "Option".
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AnimationScreensTest extends AppTest {

    @Test
    public void coolerPlaysThenOpensTheCoolerResult() throws Exception {
        Activity activity = Robolectric.buildActivity(CoolerActivity.class).setup().get();
        assertEquals(activity.getString(R.string.cooler), playToResult(activity));
    }

    @Test
    public void networkOptimizerPlaysThenOpensItsResult() throws Exception {
        Activity activity = Robolectric.buildActivity(NetworkingOptimizeActivity.class).setup().get();
        // The network screen also shows its label in the header before the animation has played.
        assertEquals("Network Optimizer", ((TextView) activity.findViewById(R.id.option_header_text)).getText().toString());
        assertEquals(activity.getString(R.string.netwrok_optimizer), playToResult(activity));
    }
}
