/*
 * Checks the storage figures on the home screen. formatSize turns a byte count into text. Before
 * Main2Activity starts, homeWithDataVolume fakes the data volume's block counts through
 * Robolectric's StatFs shadow, and each storage test then reads the text and ring progress that
 * the home screen shows for them.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

public class HomeFragmentTest extends AppTest {

    /**
     * The stats must be registered before the activity is set up, because the home screen reads
     * the volume as it starts. availableBlocks is passed as both the free and the available count,
     * so the two always agree.
     */
    private Activity homeWithDataVolume(int blocks, int availableBlocks) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, availableBlocks, availableBlocks);
        Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle(2500);
        return activity;
    }

    @Test
    public void formatSizeScalesTwiceAtMostAndTruncates() {
        // Below 1024 the number stays bare with no unit, so formatSize(0) gives just "0".
        assertEquals("1023", HomeFragment.formatSize(1023));
        assertEquals("1KB", HomeFragment.formatSize(1024));
        // 1048575 / 1024 is 1023.999, which is cut down to 1023KB rather than rounded to 1MB.
        assertEquals("1023KB", HomeFragment.formatSize(1024 * 1024 - 1));
        // 5000000 / 1024 is 4882, and 4882 / 1024 is 4.77, which is truncated to 4MB.
        assertEquals("4MB", HomeFragment.formatSize(5000000));
        // 64 GiB gives 65536MB, not 64GB, because scaling stops after two steps.
        assertEquals("65536MB", HomeFragment.formatSize(64L * 1024 * 1024 * 1024));
    }

    @Test
    public void storageShowsTheFreeShareOfTheDataVolume() {
        // 4 KiB blocks: 1000 MB in all, 250 MB free.
        Activity activity = homeWithDataVolume(256000, 64000);
        // 64000 free out of 256000 blocks is 25%.
        assertEquals("Storage 25%", ((TextView) activity.findViewById(R.id.storage_text)).getText().toString());
        assertEquals(25f, ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).getProgress(), 0f);
    }

    @Test
    public void storageFigureIsLeftOutWhenTheFreeSizeHasNoUnit() {
        // With no free blocks the free size formats to "0", which has no unit, so the storage text
        // is left empty.
        Activity activity = homeWithDataVolume(256000, 0);
        assertEquals("", ((TextView) activity.findViewById(R.id.storage_text)).getText().toString());
        assertEquals(65f, ((CircularProgressBar) activity.findViewById(R.id.circularProgressBar)).getProgress(), 0f);
    }
}
