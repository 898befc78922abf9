/*
 * Keeps one list instance, hands it to an anonymous subclass of BoostingActivity.MyAdapter, and
 * refills it in onResume before notifying the adapter. The subclass binds each row as the base
 * does, then adds a click listener that starts ACTION_DELETE for that row's package.
 */
package com.app.cleaner.masterclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * App manager: lists the installed non-system apps, and a tap on one asks the system to uninstall
 * it. The list is rebuilt in onResume, so an app removed meanwhile leaves it.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    List<AppList> lists;
    BoostingActivity.MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // Starts empty; onResume, which follows onCreate, fills it for the first time.
        lists = new ArrayList<>();
        recyclerView = findViewById(R.id.app_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new BoostingActivity.MyAdapter(getApplicationContext(), this, lists) {
            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Captured per bind, so a recycled row view's listener is replaced and always
                // names the app now at that position.
                final AppList app = data.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "package:" URI names the app for the system's delete screen, which
                        // is started through the Activity handed to the adapter.
                        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
                    }
                });
            }
        };
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and refilling the same instance matters, because the adapter holds this exact
        // list.
        lists.clear();
        lists.addAll(AppList.userApps(getPackageManager()));
        myAdapter.notifyDataSetChanged();
    }

    public void backCall(View view) {
        onBackPressed();
    }
}
