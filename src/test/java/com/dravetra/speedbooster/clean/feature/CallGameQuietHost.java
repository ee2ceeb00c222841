package com.dravetra.speedbooster.clean.feature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dravetra.speedbooster.clean.data.database.AppsProvider;
import com.dravetra.speedbooster.clean.data.repo.DataUpdateService;
import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;
import com.dravetra.speedbooster.clean.ui.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.AppDataStore;
import unnamed.AppRegistry;
import unnamed.AppsDbHelper;
import unnamed.MutedNotificationsManager;
import unnamed.QuietNotificationManager;

/**
 * Input that the tests of the call & SMS, game boost and quiet notification jobs make for the host:
 * installed apps, the app's own start of DataUpdateService, and waiting for background work.
 */
public final class CallGameQuietHost {

    private CallGameQuietHost() {
    }

    /** Idles the main looper until the condition holds (background threads post their results). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Installs an app with a launcher activity (MAIN/LAUNCHER). */
    public static void installApp(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "/data/app/" + packageName + ".apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Runs the DataUpdateService that App.onCreate started, as the system would. */
    public static void runDataUpdate() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !DataUpdateService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildIntentService(DataUpdateService.class, started).create().handleIntent();
    }

    /**
     * Forgets the app's process-wide singletons and butterknife's click debounce (one process serves
     * every test here) and creates the apps provider again, so each test starts as a freshly
     * started app does.
     */
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{AppsDbHelper.class, AppDataStore.class, AppRegistry.class,
                QuietNotificationManager.class, MutedNotificationsManager.class, CallLogImpl.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Robolectric.setupContentProvider(AppsProvider.class, "com.dravetra.speedbooster.clean.apps.provider");
    }

    /**
     * Taps the view of the home screen and returns the intent that the tap started. The home
     * screen is then closed, as its gift timer would tick into the next test.
     */
    public static Intent tapOnHome(int viewId) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        home.get().findViewById(viewId).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** Builds and shows the activity that the intent starts. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
