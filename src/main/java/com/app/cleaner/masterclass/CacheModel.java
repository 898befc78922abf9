package com.app.cleaner.masterclass;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of CleanerActivity: an installed app, its icon, whether it is marked for cleaning and
 * the files found under its Android/Data folder.
 */
public class CacheModel {
    String appName;
    Drawable icon;
    boolean marked;
    List<File> cacheFiles = new ArrayList<>();

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public List<File> getCacheFiles() {
        return cacheFiles;
    }
}
