/*
 * On each handled intent, rebuilds the list of installed apps from PackageManager, keeping those
 * AppInfoLoader accepts, replaces the shared data store's contents with it and then brings the
 * game_booster table in line through the apps provider. The sync sends one batch made of an update
 * per USER-group app followed by a delete of every row whose package is not among them, so the
 * provider applies both in a single transaction.
 */
package com.dravetra.speedbooster.clean.data.repo;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDataStore;
import unnamed.AppEntry;
import unnamed.AppInfoLoader;
import unnamed.DataStore;
import unnamed.AppGroup;
import unnamed.GameBoosterContract;

public class DataUpdateService extends IntentService
{
    public DataUpdateService()
    {
        super("com.dravetra.speedbooster.clean.data.database.DataUpdateService");
    }

    private void refreshInstalledApps()
    {
        PackageManager pkgMgr = getPackageManager();

        List<AppEntry> apps = new ArrayList<>();
        DataStore repository = AppDataStore.getInstance(getApplicationContext());

        // GET_META_DATA asks PackageManager to include each application's meta-data bundle.
        for (ApplicationInfo app : pkgMgr.getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (AppInfoLoader.shouldInclude(app, getApplicationContext())) {
                apps.add(AppInfoLoader.toAppEntry(app, pkgMgr));
            }
        }

        // The data store is replaced before the provider sync, so a failed batch leaves the store
        // updated while the provider keeps its earlier rows.
        repository.replaceAll(apps);
        syncAppsToProvider(apps);
    }

    private void syncAppsToProvider(final List<AppEntry> apps)
    {
        ContentResolver resolver = getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ArrayList<String> packages = new ArrayList<>();
        String[] selectionArgs = new String[1];

        for (AppEntry app: apps) {
            if (AppGroup.USER.equals(app.getGroup())) {
                ContentValues values = GameBoosterContract.buildValues(
                        app.getName(), app.getPackageName()
                );
                selectionArgs[0] = app.getPackageName();
                ops.add(
                        ContentProviderOperation
                                .newUpdate(GameBoosterContract.BASE_URI)
                                .withValues(values)
                                .withSelection("app_package_name = ?", selectionArgs)
                                .build()
                );
                packages.add(app.getPackageName());
            }
        }

        // The packages are quoted and joined into one list, so [a, b] gives app_package_name not
        // in ('a','b').
        ops.add(
                ContentProviderOperation
                        .newDelete(GameBoosterContract.BASE_URI)
                        .withSelection(
                                "app_package_name not in ('"
                                        + TextUtils.join("','", packages) + "')",
                                null)
                        .build()
        );

        if (ops.size() > 0) {
            try {
                // A failing batch is printed and swallowed; the transaction in the provider's
                // applyBatch undoes any operations already applied.
                resolver.applyBatch("com.dravetra.speedbooster.clean.apps.provider", ops);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // The intent's contents are ignored; IntentService runs queued intents one at a time on
        // its worker thread, so each start performs one full refresh.
        refreshInstalledApps();
    }
}
