/*
 * Drives NotificationCleaner, opened from the More screen, with NLService as the connected
 * listener. Rows come from the active notifications when the screen opens, and a newly posted one
 * is appended while it stays open. The clean button clears them all. Without a connected listener,
 * the screen sends the user to listener access settings instead.
 */
package com.app.cleaner.masterclass;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class NotificationCleanerTest extends AppTest {

    /**
     * The builder takes a channel id ("c"). The helper is static so other tests can share it.
     */
    static Notification note(String title) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setContentTitle(title).build();
    }

    /**
     * The screen is built from the intent that the More screen actually starts, so its extras
     * follow the real path. The controller is returned so the caller can tear the screen down.
     */
    static ActivityController<NotificationCleaner> open() {
        MoreOptionsActivity more = BoostingActivityTest.more();
        more.findViewById(R.id.notification_cleaner_layout).performClick();
        return Robolectric.buildActivity(NotificationCleaner.class, shadowOf(more).getNextStartedActivity()).setup();
    }

    @Test
    public void listsAddsAndCleansNotifications() {
        NLService service = Robolectric.setupService(NLService.class);
        // The listener must be connected before the screen opens, so that the service's instance
        // is set. addActiveNotification seeds what getActiveNotifications returns.
        service.onListenerConnected();
        shadowOf(service).addActiveNotification("com.chat", 1, note("Hi"));
        shadowOf(service).addActiveNotification("com.mail", 2, note("Mail"));
        ActivityController<NotificationCleaner> controller = open();
        NotificationCleaner cleaner = controller.get();
        RecyclerView list = cleaner.findViewById(R.id.notification_list);
        assertEquals(asList("com.chat", "com.mail"), BoostingActivityTest.rows(list));

        // The new row appears without reopening the screen and keeps the posting order.
        service.onNotificationPosted(new StatusBarNotification("com.news", "com.news", 3, null, 0, 0, 0,
                note("News"), Process.myUserHandle(), 0));
        assertEquals(asList("com.chat", "com.mail", "com.news"), BoostingActivityTest.rows(list));

        cleaner.findViewById(R.id.clean_button).performClick();
        // Cleaning cancels every notification on the service, leaving no active ones.
        assertEquals(0, service.getActiveNotifications().length);
        assertEquals("Notification Cleaner", result(cleaner));
        // Tearing down the screen and clearing the instance means later tests start without a
        // listener.
        controller.pause().stop().destroy();
        NLService.instance = null;
    }

    @Test
    public void withoutListenerOpensAccessSettings() {
        // With no instance, opening the screen starts the notification listener settings instead
        // of listing anything.
        NLService.instance = null;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(open().get()).getNextStartedActivity().getAction());
    }
}
