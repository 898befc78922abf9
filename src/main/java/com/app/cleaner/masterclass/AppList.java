/*
 * Holds one installed app's label, icon and package name, and builds the list of installed apps
 * whose ApplicationInfo lacks FLAG_SYSTEM. userApps asks PackageManager for every installed
 * package with no extra flags, loads a label and an icon for each app it keeps, and returns them
 * in the package manager's order. BoostingActivity and MainActivity both fill their lists through
 * it.
 */
package com.app.cleaner.masterclass;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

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

    /** The installed non-system apps, by the same test as CleanerActivity's. */
    public static List<AppList> userApps(PackageManager packageManager) {
        List<AppList> lists = new ArrayList<>();
        List<PackageInfo> pks = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pks.size(); i++) {
            PackageInfo packageInfoo = pks.get(i);
            // Masking keeps an app only when the FLAG_SYSTEM bit is clear: flags 0 passes, while
            // flags FLAG_SYSTEM (the tests' "Phone") is skipped.
            if ((packageInfoo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                // loadLabel gives a CharSequence, so toString turns it into the row's plain name.
                lists.add(new AppList(packageInfoo.applicationInfo.loadLabel(packageManager).toString(),
                        packageInfoo.applicationInfo.loadIcon(packageManager),
                        packageInfoo.applicationInfo.packageName));
            }
        }
        return lists;
    }
}
