/*
 * Receives posted notifications from the system as a notification listener and logs their fields.
 * It forwards the package, ticker, title, text and id to in-process receivers as a local broadcast
 * with action "Msg". A static instance is published once the system connects the listener, so
 * other code can reach the running service through get().
 */
package com.app.cleaner.masterclass;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

@RequiresApi(api = 18)
public class NLService extends NotificationListenerService {

    Context context;
    String TAG;
    /**
     * Set in onListenerConnected, so get() returns null until the system has connected this
     * listener.
     */
    static NLService instance;


    @Override
    public void onCreate() {
        super.onCreate();
        TAG = "***Notif";
        // Kept for the LocalBroadcastManager lookup in onNotificationPosted.
        context = getApplicationContext();

    }

    public static NLService get() {
        return instance;
    }

    /**
     * Notification.extras needs API 19. The title is read as a String and may be null, while the
     * ticker and text are converted from CharSequence only when present.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pack = sbn.getPackageName();
        CharSequence tickerText = sbn.getNotification().tickerText;
        String ticker = tickerText != null ? tickerText.toString() : null;
        Bundle extras = sbn.getNotification().extras;
        String title = extras.getString("android.title");
        CharSequence textValue = extras.getCharSequence("android.text");
        String text = textValue != null ? textValue.toString() : null;
        int id = sbn.getId();
        String tag=sbn.getTag();

        Log.i(TAG, "Package" + pack);
        Log.i(TAG, "Ticker" + ticker);
        Log.i(TAG, "Title" + title);
        Log.i(TAG, "Text" + text);
        Log.i(TAG, "id " + id);
        Log.i(TAG, "Tag is  " + tag);

        // Only receivers registered through LocalBroadcastManager in this process see this
        // broadcast. The tag is logged but not sent.
        Intent i = new Intent("Msg");
        i.putExtra("package", pack);
        i.putExtra("ticker", ticker);
        i.putExtra("title", title);
        i.putExtra("text", text);
        i.putExtra("id", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);


    }



    @Override
    public StatusBarNotification[] getActiveNotifications() {
        return super.getActiveNotifications();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("Msg", "Notification Removed");
    }

    @Override
    public void onListenerConnected() {
        Log.i(TAG, "Connected");
        instance = this;
    }
}
