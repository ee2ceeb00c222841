package com.dravetra.speedbooster.clean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Environment;

import com.dravetra.speedbooster.clean.broadcast.AppInstallUninstallReceiver;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdConfig;
import unnamed.AppDataStore;
import unnamed.AppRegistry;
import unnamed.AppsDbHelper;
import unnamed.QuietNotificationManager;

/**
 * What the tests give the host: installed packages with their cache sizes, APK files on external
 * storage, and a way to let a started service or a background thread finish its work.
 */
public final class HostInput {

    private HostInput() {
    }

    /**
     * The app's stores are process-wide singletons; each test is a new process start of the app,
     * so they are built afresh on the test's application (a sandbox keeps static fields between
     * tests).
     */
    public static void freshProcess() {
        for (Class<?> singleton : new Class<?>[]{AppsDbHelper.class, AppDataStore.class, AppRegistry.class,
                QuietNotificationManager.class, AdConfig.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
    }

    /** Installs a package with the given label and cache size; a system app when system is true. */
    public static PackageInfo install(String packageName, String label, boolean system, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = 1000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.icon = R.drawable.ic_launcher;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | (system ? ApplicationInfo.FLAG_SYSTEM : 0);
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheBytes;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
        return info;
    }

    /** Writes an APK file of the given size under Download on external storage; info may be null (unreadable). */
    public static File apk(String fileName, PackageInfo info, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + fileName);
        file.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.setLength(size);
        raf.close();
        if (info != null) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        }
        return file;
    }

    /**
     * Sends the broadcast that the system sends when a package is added or removed. Robolectric
     * registers the manifest's filter without its "package" data scheme, so such a broadcast
     * matches nothing; it goes to the receiver registered from the manifest for its action.
     */
    public static void sendPackageBroadcast(String action, String packageName, boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action, Uri.fromParts("package", packageName, null));
        intent.putExtra(Intent.EXTRA_UID, 10123);
        if (replacing) {
            intent.putExtra(Intent.EXTRA_REPLACING, true);
        }
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppInstallUninstallReceiver && wrapper.intentFilter.hasAction(action)) {
                wrapper.broadcastReceiver.onReceive(app, intent);
                return;
            }
        }
        throw new AssertionError("no receiver registered for " + action);
    }

    /** Runs the main looper until the condition holds (background threads may post to it). */
    public static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }

    /** Starts an IntentService with the intent as the system would and waits until it stops itself. */
    public static void runIntentService(Class<? extends Service> serviceClass, Intent intent) throws InterruptedException {
        Service service = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    public interface Condition {
        boolean holds();
    }
}
