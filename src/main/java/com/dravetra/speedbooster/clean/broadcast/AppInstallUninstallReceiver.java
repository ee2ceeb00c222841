/*
 * Keeps the app's package records in step with install, update and removal broadcasts. A fresh
 * install asks to delete a matching apk found on external storage, saves a record in AppDataStore
 * and mutes the package in QuietNotificationManager. An update, which arrives as an added
 * broadcast with EXTRA_REPLACING set, only shows the prompt. A removal that is not part of an
 * update deletes the record and unmutes the package. The removal half of an update is ignored, so
 * the stored record and mute state survive.
 */
package com.dravetra.speedbooster.clean.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.dravetra.speedbooster.clean.feature.popup.ApkCleanAfterInstallActivityDialog;

import java.io.File;

import unnamed.AppDataStore;
import unnamed.AppPreferences;
import unnamed.AppRecordFactory;
import unnamed.QuietNotificationManager;

/**
 * When app is installed/updated/removed
 */
public class AppInstallUninstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String needs a non-null action; any action other than the two cases does
        // nothing.
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                // An update sends a removed and an added broadcast, both with EXTRA_REPLACING set.
                // The break keeps the update from also running the install handling.
                if (isReplacingPackage(intent)) {
                    handlePackageReplaced(context, intent);
                    break;
                }
                handlePackageInstalled(context, intent);
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!isReplacingPackage(intent))
                    handlePackageRemoved(context, intent);
        }
    }

    private void handlePackageRemoved(Context context, Intent intent) {
        // drop stored data of the package and unmute its notifications
        AppDataStore.getInstance(context).deleteByPackageName(getPackageName(intent));
        // Unmuting on removal undoes the mute that was applied when the package was installed.
        QuietNotificationManager.getInstance().unmutePackage(getPackageName(intent));
    }

    /**
     * Shows dialog after finding an apk file matching the given package
     */
    private void showApkCleanPrompt(Context context, String packageName) {
        // The prompt is on by default until the user turns the setting off.
        if (AppPreferences.INSTANCE.getBoolean("pref_key_apk_clean_prompt", true)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Gives the label and icon for the dialog, and throws NameNotFoundException if the
                // package is not installed.
                ApplicationInfo appInfo = packageManager
                        .getApplicationInfo(packageName, 0);
                // scan external storage for apk and prompt
                String apkPath = findApkPath(Environment.getExternalStorageDirectory().toString(),
                        packageName, packageManager);
                if (apkPath != null) {
                    String appTitle = appInfo.loadLabel(packageManager).toString();
                    String iconUri = "android.resource://" + packageName + "/" + appInfo.icon;
                    long apkSize = new File(apkPath).length();

                    Intent dialogIntent = new Intent(context, ApkCleanAfterInstallActivityDialog.class);
                    dialogIntent.putExtra("app_title_extra", appTitle);
                    dialogIntent.putExtra("app_icon_uri_extra", iconUri);
                    dialogIntent.putExtra("apk_size_extra", apkSize);
                    dialogIntent.putExtra("apk_path_extra", apkPath);
                    // A receiver context is not an Activity, so starting an activity from it needs
                    // a new task.
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dialogIntent);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed, nothing to prompt
            }
        }
    }

    /**
     * Recursively finds apk for package.
     */
    private static String findApkPath(String path, String packageName, PackageManager packageManager) {
        // Searches depth-first and returns the first match, in whatever order listFiles gives;
        // null means nothing was found.
        File dir = new File(path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null for a path that is not a directory or cannot be read, and
            // such paths are skipped.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        String apkPath = findApkPath(file.toString(), packageName, packageManager);
                        if (apkPath != null)
                            return apkPath;
                    } else if (file.toString().endsWith(".apk") //is apk
                            && !file.toString().contains("base.apk") // skip base.apk
                            && isApkForPackage(file.toString(), packageName, packageManager)) {
                        return file.toString();
                    }
                }
            }
        }

        return null;
    }

    private static boolean isApkForPackage(String apkPath, String packageName, PackageManager packageManager) {
        // Parses the archive itself; the result is null when the file is not a valid apk, and that
        // counts as no match.
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return packageInfo != null && packageInfo.packageName.equals(packageName);
    }

    private boolean isReplacingPackage(Intent intent) {
        // getBoolean returns false when the extra is absent, so such a broadcast is handled as a
        // fresh install or a real removal.
        return intent.getExtras().getBoolean(Intent.EXTRA_REPLACING);
    }

    private String getPackageName(Intent intent) {
        // A package broadcast's data is a URI like "package:com.x", whose scheme-specific part is
        // "com.x".
        return intent.getData().getSchemeSpecificPart();
    }

    private void handlePackageReplaced(Context context, Intent intent) {
        showApkCleanPrompt(context, getPackageName(intent));
    }

    private void handlePackageInstalled(Context context, Intent intent) {
        // The prompt is shown before the database record is saved and the package is muted.
        showApkCleanPrompt(context, getPackageName(intent));

        // update database
        AppDataStore.getInstance(context).save(AppRecordFactory.create(getPackageName(intent),
                context.getPackageManager()));
        QuietNotificationManager.getInstance().mutePackage(getPackageName(intent));
    }
}
