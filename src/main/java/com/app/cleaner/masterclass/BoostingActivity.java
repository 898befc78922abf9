/*
 * Picks a mode label, shows it as the header, gets the user apps from AppList.userApps and asks
 * ActivityManager to kill the background processes of each package, all on the main thread before
 * the list appears. The apps are then shown through MyAdapter. When the Lottie animation ends, is
 * cancelled or repeats, the screen starts InnerOptionActivity with the mode under "Option" and
 * finishes. The static MyAdapter is shared with MainActivity, which subclasses it to add a click
 * action.
 */
package com.app.cleaner.masterclass;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * Lists the installed non-system apps, stops each one's background processes, plays an animation
 * and passes its option (Boost, or the "option" extra such as Deep Optimize) on to
 * InnerOptionActivity.
 */
public class BoostingActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ActivityManager mActivityManager;
    List<AppList> lists;
    LottieAnimationView lottieAnimationView;
    String TAG;
    TextView headerText;
    /**
     * Mode label shown in the header and forwarded to the result screen; it is non-null once
     * onCreate's fallback has run.
     */
    String sendingoptions;
    MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boosting);
        getSupportActionBar().hide();
        TAG = "***Boosting";

        // The lowercase key "option" names the mode; without it the plain boost runs.
        sendingoptions = getIntent().getStringExtra("option");
        if (sendingoptions == null) {
            // From the home screen no extra is sent, so the result is "Boost"; MoreOptionsActivity
            // sends "Deep Optimize" instead.
            sendingoptions = getString(R.string.boost);
        }
        headerText = findViewById(R.id.option_header_text);
        headerText.setText(sendingoptions);

        // Kept as a field because the adapter and BoostingActivityTest read this same list.
        lists = AppList.userApps(getPackageManager());

        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Each call goes out in list order, one per package, so the last call names the list's
        // last package; an empty list makes no calls.
        for (int i = 0; i < lists.size(); i++) {
            mActivityManager.killBackgroundProcesses(lists.get(i).getPackageName());
        }

        recyclerView = findViewById(R.id.app_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to lists rather than a copy, so any later change to the
        // list shows only after a notify call.
        myAdapter = new MyAdapter(getApplicationContext(), this, lists);
        recyclerView.setAdapter(myAdapter);

        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        try {
            // End, cancel and repeat all open the result screen and finish, so a looping
            // animation ends on its first repeat.
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(BoostingActivity.this, InnerOptionActivity.class);
                    intent.putExtra("Option", sendingoptions);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    Intent intent = new Intent(BoostingActivity.this, InnerOptionActivity.class);
                    intent.putExtra("Option", sendingoptions);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Only the repeat path hides the animation view before leaving.
                    lottieAnimationView.setVisibility(View.GONE);
                    Intent intent = new Intent(BoostingActivity.this, InnerOptionActivity.class);
                    intent.putExtra("Option", sendingoptions);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backCall(View view) {
        onBackPressed();
    }

    /** The rows of an AppList list; App manager (MainActivity) shows its list with it too. */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        /**
         * Assigned by reference in the constructor; MainActivity relies on this when it clears and
         * refills its own list.
         */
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
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // while leaving RecyclerView to attach the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_boosting, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.text.setText(data.get(position).getName());
            holder.appIcon.setImageDrawable(data.get(position).getIcon());
            // Rows here have nothing to select, so every bound row hides its checkbox.
            holder.checkBox.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            // Counts the live list, so the count follows whatever the owner has put in it by the
            // time of the last notify.
            return data.size();
        }

        /**
         * Looks up the three views of app_item_boosting once per row view, and
         * NotificationCleaner's adapter inflates the same layout.
         */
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
