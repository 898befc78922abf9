/*
 * Checks that NLService publishes its static instance only on onListenerConnected, not on create.
 * It also checks that a posted notification is relayed as a local "Msg" broadcast carrying its
 * package, ticker, title, text and id.
 */
package com.app.cleaner.masterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class NLServiceTest extends AppTest {

    @Test
    public void onceConnectedBroadcastsEachPostedNotificationAsMsg() {
        // The static instance is cleared first, because another test, such as
        // NotificationCleanerTest, can leave it set.
        NLService.instance = null;
        NLService service = Robolectric.buildService(NLService.class).create().get();
        assertNull(NLService.get());
        service.onListenerConnected();
        assertEquals(service, NLService.get());

        final List<Intent> received = new ArrayList<>();
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the receiver is
        // only called after idle(16).
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("Msg"));
        Notification notification = new Notification.Builder(service).setContentTitle("Title")
                .setContentText("Text").setTicker("Ticker").build();
        // The arguments are package, op package, id 7, tag, uid, pid, the notification, user,
        // group key and post time. Id 7 is the value read back below.
        service.onNotificationPosted(new StatusBarNotification("com.chat", "com.chat", 7, "tag", 10123, 0,
                notification, Process.myUserHandle(), null, 0));
        idle(16);

        Intent msg = received.get(0);
        assertEquals("com.chat", msg.getStringExtra("package"));
        assertEquals("Ticker", msg.getStringExtra("ticker"));
        assertEquals("Title", msg.getStringExtra("title"));
        assertEquals("Text", msg.getStringExtra("text"));
        // The default of -1 makes a missing id extra fail the check.
        assertEquals(7, msg.getIntExtra("id", -1));
    }
}
