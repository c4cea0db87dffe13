package de.langenscheidt.franzoesisch.woerterbuch;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.torvibex.dictionary.LaunchApplication;

/**
 * What the hosting device offers this app: the support address and the older stand-alone app of
 * the same dictionary.
 */
public final class AppHost {

    private static final AppHost instance = new AppHost();

    public static AppHost instance() {
        return instance;
    }

    /**
     * Null: the support_mail string is used.
     */
    public final String supportEmail() {
        return null;
    }

    /**
     * The installed package, other than this app, whose name ends with "." + the dictionary key
     * (e.g. "com.example.frde"), or null.
     */
    public final String findPackage(DictionaryInfo info) {
        Context context = LaunchApplication.getContext();
        // If several packages match, the first in the package manager's order wins.
        for (PackageInfo p : context.getPackageManager().getInstalledPackages(0)) {
            // The leading "." keeps "com.example.xfrde" from matching the key "frde". This app's
            // own package is skipped.
            if (p.packageName.endsWith("." + info.key) && !p.packageName.equals(context.getPackageName())) {
                return p.packageName;
            }
        }
        return null;
    }
}
