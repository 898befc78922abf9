package com.app.cleaner.masterclass;

import android.graphics.drawable.Drawable;

/**
 * One installed app as a list row: its label, its icon and its package.
 */
public class AppList {
    String name;
    Drawable icon;
    String packageName;

    public AppList(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
