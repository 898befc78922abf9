/*
 * Puts a file under Android/Data/<package>/cache in Robolectric's external storage for installed
 * user apps, a system app and an uninstalled package. It captures CleanerActivity's AsyncTask scan
 * through an overriding executor and runs it on a real thread, checking that rows reach the
 * adapter only after the main looper runs. The first test expands the list, marks every row,
 * unmarks one, confirms the clean dialog, and expects only the still-marked app's file deleted and
 * the clean label sent on. The second test starts in deep clean mode with nothing marked and
 * expects the label forwarded and the file kept.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class CleanerActivityTest extends AppTest {

    /** Installs the app and gives it a file under Android/Data; returns that file. */
    static File appWithFile(String pkg, String label, int flags, boolean installed) throws Exception {
        // When installed is false, only the folder exists, for a package the package manager does
        // not know.
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = label;
            info.applicationInfo.flags = flags;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // Uses the folder spelling Android/Data that the cleaner scans for each package.
        File file = new File(Environment.getExternalStorageDirectory(), "Android/Data/" + pkg + "/cache/junk.tmp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private static CleanerActivity startCleaner(Intent intent, int rows) throws Exception {
        final ArrayList<Runnable> scans = new ArrayList<>();
        // Collects the task runnables instead of running them, so the test decides when and on
        // which thread the scan runs.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable scan) {
                scans.add(scan);
            }
        });
        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class, intent).setup().get();
        // The first collected runnable is the scan started during setup; joining the thread makes
        // sure its work is done before the checks.
        Thread scan = new Thread(scans.get(0));
        scan.start();
        scan.join();
        // the scan's rows reach the adapter on the main thread only, where it is told of them
        assertEquals(0, activity.myAdapter.getItemCount());
        // Idling runs the results that the scan posted to the main thread.
        idle(100);
        assertEquals(rows, activity.myAdapter.getItemCount());
        return activity;
    }

    private static void cleanAndConfirm(CleanerActivity activity) throws Exception {
        activity.findViewById(R.id.clean_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        // Cleaning hides the button before the animation runs.
        assertEquals(View.GONE, activity.findViewById(R.id.clean_button).getVisibility());
        // Playing the animation to its end is what starts the result screen.
        play((LottieAnimationView) activity.findViewById(R.id.lottieAnimationView));
    }

    @Test
    public void listsUserAppsAndDeletesOnlyTheMarkedOnesFiles() throws Exception {
        File one = appWithFile("com.user.one", "One", 0, true);
        File two = appWithFile("com.user.two", "Two", 0, true);
        File system = appWithFile("com.system.app", "System", ApplicationInfo.FLAG_SYSTEM, true);
        File unknown = appWithFile("com.not.installed", "", 0, false);
        // Two rows are expected: One and Two, with the system app and the uninstalled package left
        // out.
        CleanerActivity activity = startCleaner(new Intent(), 2);

        RecyclerView list = activity.findViewById(R.id.cache_list);
        // The list starts collapsed, and clicking upper_layout toggles it.
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.upper_layout).performClick();
        idle(100);
        assertEquals(View.VISIBLE, list.getVisibility());

        ((CheckBox) activity.findViewById(R.id.cache_junk_cb)).setChecked(true);
        idle(100);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertTrue(((CheckBox) row.findViewById(R.id.check_box)).isChecked());
            if (((TextView) row.findViewById(R.id.app_name)).getText().toString().equals("Two")) {
                row.findViewById(R.id.check_box).performClick();
            }
        }
        // A second click on upper_layout collapses the list again.
        activity.findViewById(R.id.upper_layout).performClick();
        assertEquals(View.GONE, list.getVisibility());

        cleanAndConfirm(activity);
        assertFalse(one.exists());
        // Two was unmarked, System was never listed and the unknown package is not installed, so
        // each file survives.
        assertTrue(two.exists() && system.exists() && unknown.exists());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerOptionActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(activity.getString(R.string.clean), result.getStringExtra("Option"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passesTheOptionItWasStartedWithToTheResult() throws Exception {
        File file = appWithFile("com.user.one", "One", 0, true);
        String deepClean = RuntimeEnvironment.getApplication().getString(R.string.deep_clean);
        CleanerActivity activity = startCleaner(new Intent().putExtra("option", deepClean), 1);
        cleanAndConfirm(activity);
        // No row was marked in this test, so cleaning leaves the file in place.
        assertTrue(file.exists());
        assertEquals(deepClean, shadowOf(activity).getNextStartedActivity().getStringExtra("Option"));
    }
}
