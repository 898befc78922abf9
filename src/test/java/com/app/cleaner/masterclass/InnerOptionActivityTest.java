/*
 * Checks InnerOptionActivity, the result screen shown after a task. Each test starts a fresh copy
 * through result(), passing the task's display string as the "Option" extra. The tests cover the
 * header text, image and description for each task, the six rows for other tasks and where they
 * lead, and the feedback dialog and ad banners.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class InnerOptionActivityTest extends AppTest {

    /**
     * The extra holds the resolved string, not the resource id, so the activity is matched by
     * text. setup() runs create, start and resume before idle is called.
     */
    private static InnerOptionActivity result(int option) {
        Intent intent = new Intent().putExtra("Option", RuntimeEnvironment.getApplication().getString(option));
        InnerOptionActivity activity = Robolectric.buildActivity(InnerOptionActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The
     * equals check narrows this to exact labels, so a longer sentence that contains "Feedback" is
     * not clicked. Every exact match is clicked.
     */
    private static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
            }
        }
    }

    @Test
    public void showsTheHeaderImageAndTextOfEachTask() {
        // options, images, texts and endings are parallel arrays of nine entries, all read at
        // index i. For example, i = 2 (cooler) expects the cooler drawable, the temperature text
        // and a "°C" ending.
        int[] options = {R.string.boost, R.string.batry_saver, R.string.cooler, R.string.netwrok_optimizer,
                R.string.junk_clean, R.string.deep_clean, R.string.clean, R.string.deep_optimize, R.string.notification_cleaner};
        int[] images = {R.drawable.boost, R.drawable.battery_saver, R.drawable.cooler, R.drawable.network_optimization,
                R.drawable.clean, R.drawable.clean, R.drawable.clean, R.drawable.clean, R.drawable.notification_cleaner};
        int[] texts = {R.string.performance_increesed, R.string.battry_saver_results, R.string.your_phone_temp_droped,
                R.string.netwrok_spped_optimized, R.string.battry_saver_results, R.string.battry_saver_results,
                R.string.battry_saver_results, R.string.performance_increesed, R.string.all_notification_removed};
        // An empty ending always matches endsWith. For battery saver and notification cleaner,
        // only the start of the description is checked.
        String[] endings = {"%", "", "°C", "%", "%", "%", "%", "%", ""};
        for (int i = 0; i < options.length; i++) {
            InnerOptionActivity activity = result(options[i]);
            // The header shows the option string with each newline replaced by a space.
            assertEquals(activity.getString(options[i]).replace("\n", " "), text(activity, R.id.option_header_text));
            ImageView image = activity.findViewById(R.id.last_option_image);
            // getCreatedFromResId shows which drawable resource the image was inflated from.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            String description = text(activity, R.id.option_discription);
            // The description is passed as the failure message, so a mismatch prints the actual
            // text.
            assertTrue(description, description.startsWith(activity.getString(texts[i])) && description.endsWith(endings[i]));
        }
    }

    @Test
    public void listsTheOtherTasksEachOpeningItsScreen() {
        // screens and headers are parallel by row position. Junk Clean and Deep Clean both open
        // CleanerActivity, and Boost System and Deep Optimize both open BoostingActivity.
        Class<?>[] screens = {BoostingActivity.class, CleanerActivity.class, CoolerActivity.class, CleanerActivity.class,
                BoostingActivity.class, NetworkingOptimizeActivity.class};
        String[] headers = {"Boost System", "Junk Clean", "Cool Down Battery", "Deep Clean", "Deep Optimize", "Network Optimizer"};
        for (int i = 0; i < screens.length; i++) {
            // A fresh screen is built for each row, because clicking a row finishes the activity.
            InnerOptionActivity activity = result(R.string.boost);
            RecyclerView list = activity.findViewById(R.id.other_options_list);
            assertEquals(6, list.getAdapter().getItemCount());
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so all
            // six rows must be bound after setup.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(headers[i], ((TextView) row.findViewById(R.id.header_text_inner_option)).getText().toString());
            row.performClick();
            // getNextStartedActivity removes the intent from the queue, so each row's check sees
            // only its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        idle(1000);
        // After the same one-second wait that brings up the feedback dialog in the next test,
        // there is no dialog here once the screens have finished.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void asksForFeedbackAfterASecondAndHidesFailedBanners() {
        // The browser is installed before the screen starts, so it is present when Feedback opens
        // the store web page.
        installBrowser();
        InnerOptionActivity activity = result(R.string.cooler);
        assertEquals(View.GONE, activity.findViewById(R.id.header_add_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.footer_add_container).getVisibility());
        // The feedback dialog only appears after a one-second wait.
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, "Feedback");
        assertEquals("https://play.google.com/store/apps/details?id=com.app.cleaner.masterclass",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // On a second run, "Not Now" closes the dialog without starting anything.
        activity = result(R.string.cooler);
        idle(1000);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog, "Not Now");
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
