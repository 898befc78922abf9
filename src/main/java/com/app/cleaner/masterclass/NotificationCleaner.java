/*
 * Needs a live NLService: when NLService.get() is null it opens the notification listener settings
 * and finishes before any list is built. Otherwise it turns each active notification into a Bundle
 * of package, title and text, and shows these through its own adapter. A local "Msg" broadcast
 * appends further rows. The clean button asks the service to cancel every notification, opens
 * InnerOptionActivity with the notification cleaner label and finishes. The receiver is registered
 * only after the early return and is unregistered in onDestroy.
 */
package com.app.cleaner.masterclass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notifications that NLService holds, adds each one it reports as posted, and clears
 * them all. Without notification access (NLService.get() is null) it opens the access settings
 * instead and closes.
 */
public class NotificationCleaner extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * One row per notification, under the keys NLService's "Msg" broadcast uses: "package",
     * "title" and "text".
     */
    ArrayList<Bundle> notifications;
    MyAdapter myAdapter;

    /**
     * LocalBroadcastManager delivers on the main thread, so the list and the adapter are touched
     * only there; each broadcast's extras become one new row at the end.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifications.add(intent.getExtras());
            myAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_cleaner);
        getSupportActionBar().hide();

        if (NLService.get() == null) {
            // With the early return, notifications and myAdapter stay null and the receiver is
            // never registered on this path.
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            finish();
            return;
        }

        notifications = new ArrayList<>();
        // Snapshot taken at creation; notifications posted later arrive only through the "Msg"
        // broadcast.
        StatusBarNotification[] active = NLService.get().getActiveNotifications();
        for (int i = 0; i < active.length; i++) {
            Bundle extras = active[i].getNotification().extras;
            Bundle row = new Bundle();
            row.putString("package", active[i].getPackageName());
            // Reads the framework's standard title and text extras; getCharSequence returns null
            // when one is absent, and binding turns that into an empty string.
            row.putCharSequence("title", extras.getCharSequence("android.title"));
            row.putCharSequence("text", extras.getCharSequence("android.text"));
            notifications.add(row);
        }

        recyclerView = findViewById(R.id.notification_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(getApplicationContext(), this, notifications);
        recyclerView.setAdapter(myAdapter);
        // Registered after myAdapter exists, since the receiver notifies it on every message.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("Msg"));

        findViewById(R.id.clean_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list on screen is not updated here, because the screen starts the result and
                // finishes straight away.
                NLService.get().cancelAllNotifications();
                Intent intent = new Intent(NotificationCleaner.this, InnerOptionActivity.class);
                intent.putExtra("Option", getString(R.string.notification_cleaner));
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps the receiver from being held by the process-wide
        // manager after this activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void backCall(View view) {
        onBackPressed();
    }

    /**
     * Non-static inner class, unlike BoostingActivity's adapter, and it rebuilds the row text from
     * the Bundle keys instead of from AppList.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<Bundle> data;
        Context context;
        Activity activity;
        String TAG;

        public MyAdapter(Context context, Activity activity, List<Bundle> data) {
            this.data = data;
            this.context = context;
            this.activity = activity;
            TAG = "***Adapter";
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_boosting, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Title and text may be absent; an absent one shows as empty.
            CharSequence title = data.get(position).getCharSequence("title");
            CharSequence text = data.get(position).getCharSequence("text");
            holder.text.setText(data.get(position).getString("package"));
            // The package goes in the name view and title and text share the size view, split by a
            // newline: title "Hi" with no text gives "Hi" followed by an empty line.
            holder.size.setText((title != null ? title : "") + "\n" + (text != null ? text : ""));
            holder.checkBox.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Size is the second text view of app_item_boosting, which BoostingActivity's holder
             * leaves unused.
             */
            TextView text, size;
            CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.app_name);
                size = view.findViewById(R.id.size);
                checkBox = view.findViewById(R.id.check_box);
            }
        }
    }
}
