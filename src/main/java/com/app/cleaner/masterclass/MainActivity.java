package com.app.cleaner.masterclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
    MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        lists = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.app_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(getApplicationContext(), this, lists);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lists.clear();
        lists.addAll(AppList.userApps(getPackageManager()));
        myAdapter.notifyDataSetChanged();
    }

    public void backCall(View view) {
        onBackPressed();
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<AppList> data;
        Context context;
        Activity activity;
        String TAG;

        public MyAdapter(Context context, Activity activity, List<AppList> data) {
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
            final AppList app = data.get(position);
            holder.text.setText(app.getName());
            holder.appIcon.setImageDrawable(app.getIcon());
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPackageName())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            ImageView appIcon;
            CheckBox checkBox;

            public MyViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.app_name);
                appIcon = view.findViewById(R.id.app_icon);
                checkBox = view.findViewById(R.id.check_box);
            }
        }
    }
}
