/*
 * Lists installed non-system apps that have a folder under external storage's Android/Data,
 * together with every file found beneath each folder, and lets the user mark apps and delete those
 * files. onCreate wires the views, attaches MyAdapter and then starts the getFiles task. That task
 * matches each folder name against installed packages, collects the files with listf, and adds
 * each finished CacheModel to cacheModelArrayList on the UI thread. The header checkbox, the
 * adapter rows and the delete dialog all read or set the marked flag on that one shared list.
 * After deleting, setUpAnimation shows the Lottie view, and its cancel or repeat callback opens
 * InnerOptionActivity.
 */
package com.app.cleaner.masterclass;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanerActivity extends AppCompatActivity {
    String TAG = "***Cleaner";
    TextView adJunk,reseduileSize;
    ImageView sideImage;
    int counter;
    int totalSize ;
    List<File> fileList;
    /**
     * Read from the launching intent under the key "option" and forwarded to InnerOptionActivity
     * under the key "Option".
     */
    String sendingoptions;
    RecyclerView recyclerView;
    MyAdapter myAdapter;
    LottieAnimationView lottieAnimationView;
    CheckBox checkBox;
    /**
     * MyAdapter keeps this same list object, so anything added here appears in the list after a
     * notifyDataSetChanged call.
     */
    ArrayList<CacheModel>cacheModelArrayList;
    /**
     * Starts true in onCreate, so the first tap on upper_layout shows the list and switches the
     * arrow to up.
     */
    boolean recyclerViewHidden;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);
        getSupportActionBar().hide();
        recyclerViewHidden= true;

        Log.e(TAG,"cleaner called");
        totalSize = 0;
        fileList = new ArrayList<>();
        sendingoptions="";

        sideImage = findViewById(R.id.side_arrow_image);
        adJunk = findViewById(R.id.ad_junk_size);
        reseduileSize = findViewById(R.id.residule_size);
        cacheModelArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.cache_list);

        checkBox = findViewById(R.id.cache_junk_cb);
        // Sets every model's marked flag to the header's new state and then redraws all rows. It
        // reads myAdapter, which is assigned further down in onCreate, so it relies on no check
        // change happening before that.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Log.e(TAG,"combined changed");

                for (int i =0;i<cacheModelArrayList.size();i++)
                {
                    cacheModelArrayList.get(i).setMarked(b);
                }

               myAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.clean_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInflateCall();
            }
        });
        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        // Keeps the animation hidden until cleaning finishes; any exception here is printed and
        // ignored.
        try{
            lottieAnimationView.setImageAssetsFolder("clean");
            lottieAnimationView.setVisibility(View.GONE);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // getExtras() returns null when the intent has no extras, which throws here and falls back
        // to the clean string. If extras exist but lack "option", get returns null without
        // throwing, and sendingoptions becomes null.
        try{
            sendingoptions =((String) getIntent().getExtras().get("option"));
        }catch(Exception e)
        {
            e.printStackTrace();
            sendingoptions =  getString(R.string.clean);
        }


        findViewById(R.id.upper_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(recyclerViewHidden)
                {
                    recyclerViewHidden = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    sideImage.setImageResource(R.drawable.up_arrow);
                }else{
                    recyclerViewHidden = true;
                    recyclerView.setVisibility(View.GONE);
                    sideImage.setImageResource(R.drawable.down_arrow);
                }
            }
        });

        recyclerView = findViewById(R.id.cache_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this)); //setting linear layout manager to recycler view it can be grid
        // The adapter must be attached before the scan starts, because the task's UI-thread
        // callback calls myAdapter.notifyDataSetChanged.
        myAdapter = new MyAdapter(getApplicationContext() , this , cacheModelArrayList);
        recyclerView.setAdapter(myAdapter);

        new getFiles().execute();

    }

    /**
     * Runs the same scan as getFiles.doInBackground, but on the calling thread. It adds each model
     * straight to cacheModelArrayList without notifying the adapter. Folders whose name matches no
     * non-system package get "" from getAppName and are skipped.
     */
    public void setUpData() {

        String path = Environment.getExternalStorageDirectory()+"/Android/Data";

        // listFiles returns null when the path is not a readable directory, and in that case
        // nothing is added.
        File[]files = new File(path).listFiles();
        if (files == null) {
            return;
        }


        for (int i = 0 ; i< files.length;i++ ) {

            Log.e(TAG,"in loop "+i);
            Log.e(TAG,"pakege name "+files[i].getName());

            String name=getAppName(files[i].getName());

            Log.e(TAG,"name "+name);
            if(name.equalsIgnoreCase(""))
            {
            }else{
                CacheModel cacheModel = new CacheModel();
                cacheModel.setAppName(name);
                cacheModel.setIcon(getIcon(files[i].getName()));
                Log.e(TAG,"next path "+files[i].toString());

                listf(files[i].toString(),cacheModel.getCacheFiles());
                cacheModel.setMarked(false);

                cacheModelArrayList.add(cacheModel);

            }

        }

    }




    public void backCall(View view) {
        onBackPressed();
    }

    /**
     * Depth-first walk that appends each regular file to files and recurses into each
     * subdirectory. A directory that cannot be listed is skipped. For example, a folder holding
     * x.txt and sub/y.txt appends x.txt and y.txt in listing order.
     */
    public void listf(String directoryName, List<File> files) {
        File directory = new File(directoryName);

        // get all the files from a directory
        File[] fList = directory.listFiles();
        if(fList!=null)
            for (File file : fList) {
                if (file.isFile()) {
                    files.add(file);

                } else if (file.isDirectory()) {
                    listf(file.getAbsolutePath(), files);
                }
            }
    }

    /**
     * Shows a warning whose one OK button deletes every collected file of each marked app and then
     * starts the animation. The deletion runs on the main thread. A file that fails to delete
     * stays in place and the loop moves on. Neither the models nor their file lists are changed
     * afterwards.
     */
    public void dialogInflateCall() {
        AlertDialog alertDialog = new AlertDialog.Builder(CleanerActivity.this).create();

        alertDialog.setMessage("Few apps may misbehave after deleting these files");

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        for(int i =0 ; i< cacheModelArrayList.size();i++)
                        {
                            if(cacheModelArrayList.get(i).isMarked())
                            {

                                for (int k=0;k<cacheModelArrayList.get(i).getCacheFiles().size();k++)
                                {
                                    cacheModelArrayList.get(i).getCacheFiles().get(k).delete();
                                }

                            }
                        }




                        setUpAnimation();

                    }
                });
        alertDialog.show();
    }

    /**
     * Runs the same deletion loop as the dialog's OK handler: every file of every marked model.
     */
    private void deleleSelectedCache() {

        for(int i =0 ; i< cacheModelArrayList.size();i++)
        {
         if(cacheModelArrayList.get(i).isMarked())
         {

             for (int k=0;k<cacheModelArrayList.get(i).getCacheFiles().size();k++)
             {
                 cacheModelArrayList.get(i).getCacheFiles().get(k).delete();
             }

         }
        }
    }

    /**
     * Hides the clean button and shows the animation. Only the cancel and repeat callbacks
     * navigate, and each one calls finish() so this screen leaves the back stack. Exceptions are
     * printed and ignored.
     */
    private void setUpAnimation() {

        try{
            findViewById(R.id.clean_button).setVisibility(View.GONE);
            lottieAnimationView.setImageAssetsFolder("clean");
            lottieAnimationView.setVisibility(View.VISIBLE);

            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Intent intent = new Intent(CleanerActivity.this,InnerOptionActivity.class);
                    intent.putExtra("Option",sendingoptions);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Intent intent = new Intent(CleanerActivity.this,InnerOptionActivity.class);
                    intent.putExtra("Option",sendingoptions);
                    startActivity(intent);
                    finish();
                }
            });


        }catch (Exception e)
        {
            e.printStackTrace();
        }



    }


    /**
     * Sums every file in files. Each length is truncated to whole KiB before adding, and the
     * total is divided by 1000. For example, 2,048,000 bytes gives 2000 and then "2MB", while
     * files of 1500 and 3000 bytes give 1 + 2 = 3 and then "0MB".
     */
    public String getSize(ArrayList<File> files )
    {
        int total = 0;

        for(int i=0;i<files.size();i++)
        {
            Log.d(TAG,"file name "+files.get(i).getName());
            // length()/1024 is integer division, so a 1023-byte file adds 0. The long result goes
            // through a String to become an int.
            total = total+ Integer.parseInt(String.valueOf(files.get(i).length()/1024));
        }

        return (total/1000)+"MB";

    }


    /**
     * Walks the full installed-package list on every call and loads each non-system app's label.
     * It returns the label of the package matching pkgname (case ignored), or "" when
     * none matches.
     */
    public String getAppName(String pkgname)
    {
        String name = "";
        // Flag 0 asks for basic package info only, which is enough to reach applicationInfo.
        List<PackageInfo> pks = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pks.size(); i++)
        {
            PackageInfo packageInfoo = pks.get(i);
            if((!isSystemPackage(packageInfoo)))
            {
                String appname = packageInfoo.applicationInfo.loadLabel(getPackageManager()).toString();
                String packages = packageInfoo.applicationInfo.packageName;
                if(packages.equalsIgnoreCase(pkgname))
                {
                    name = appname;

                }

            }

        }
        return name;
    }

    /**
     * Walks the installed-package list the same way as getAppName, loading each non-system app's
     * icon before comparing. It returns the icon of the first package whose name matches pkgname
     * (case ignored), or null. A null icon passed to setImageDrawable leaves the row's icon empty.
     */
    public android.graphics.drawable.Drawable getIcon(String pkgname)
    {
        List<PackageInfo> pks = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pks.size(); i++)
        {
            PackageInfo packageInfoo = pks.get(i);
            if((!isSystemPackage(packageInfoo)))
            {
                Drawable icon = packageInfoo.applicationInfo.loadIcon(getPackageManager());
                String packages = packageInfoo.applicationInfo.packageName;
                if(packages.equalsIgnoreCase(pkgname))
                {

                    return  icon;
                }

            }

        }
        return null;
    }
    private boolean isSystemPackage(PackageInfo pkgInfo)
    {
        // True when the FLAG_SYSTEM bit is set in the application flags.
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }
    /**
     * Binds each CacheModel to an app_item_boosting row showing its label, icon and marked
     * checkbox. Rows read the shared list directly, so they change only when it does and the
     * adapter is notified.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<CacheModel> data;
        Context context;
        Activity activity;
        String TAG ;
        public MyAdapter(Context context ,Activity activity,List<CacheModel> data) {
            this.data = data;
            this.context = context;
            this.activity = activity;
            TAG = "***Adapter";

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_boosting,parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


            holder.text.setText(data.get(position).getAppName());
            holder.appIcon.setImageDrawable(data.get(position).getIcon());
            // drop the listener of a recycled row before restoring the checked state
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(data.get(position).isMarked());


            // The listener writes the new state into the model at the position bound here.
            // notifyDataSetChanged rebinds every row, which replaces this listener.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    data.get(position).setMarked(b);
                }
            });


        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up the row's views once per inflated item so binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            TextView text,size;
            ImageView appIcon;
            CheckBox checkBox;
            public MyViewHolder(View view) {
                super(view);
                text =  view.findViewById(R.id.app_name);
                appIcon = view.findViewById(R.id.app_icon);
                checkBox = view.findViewById(R.id.check_box);
                size = view.findViewById(R.id.size);

            }
        }



    }


    /**
     * Posts one row per matching app to the UI thread, which adds it and refreshes. onPostExecute
     * refreshes once more after the whole folder is scanned.
     */
    public class getFiles extends AsyncTask<String ,Void,Void>{
        @Override
        protected Void doInBackground(String... s) {


            String path = Environment.getExternalStorageDirectory()+"/Android/Data";

            File[] files = new File(path).listFiles();
            if (files == null) {
                return null;
            }


            for (int i = 0 ; i< files.length;i++ ) {

                Log.e(TAG,"in loop "+i);
                Log.e(TAG,"pakege name "+files[i].getName());

                // getAppName and getIcon each walk the full package list, so each folder costs two
                // walks plus label and icon loading, all on the background thread.
                String name=getAppName(files[i].getName());

                Log.e(TAG,"name "+name);
                if(name.equalsIgnoreCase(""))
                {
                }else{
                    CacheModel cacheModel = new CacheModel();
                    cacheModel.setAppName(name);
                    cacheModel.setIcon(getIcon(files[i].getName()));
                    Log.e(TAG,"next path "+files[i].toString());

                    // Files are collected into the model's own list before it is posted, so the UI
                    // thread only ever receives a fully built model.
                    listf(files[i].toString(),cacheModel.getCacheFiles());
                    cacheModel.setMarked(false);


                    // The list is changed on the UI thread, the same thread on which RecyclerView
                    // reads it through the adapter.
                    CleanerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cacheModelArrayList.add(cacheModel);
                            myAdapter.notifyDataSetChanged();
                        }
                    });


                }

            }




            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            myAdapter.notifyDataSetChanged();

        }
    }
}
