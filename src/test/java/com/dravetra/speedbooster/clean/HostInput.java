/*
 * Resets the app's process state around each Robolectric test and gives tests helpers that stage
 * device state and act as a user would. before() clears the static instance field of each listed
 * singleton, empties the fake memory and service tables and sets up a new apps provider. after()
 * takes down every screen that open() recorded in OPENED. The static helpers write into
 * Robolectric's shadow package, activity, connectivity, notification and alarm managers, and
 * PSS_KB feeds ProcessMemoryShadow so that per-pid memory reads return what runProcess stored.
 * Tests stage state with install, runProcess and similar helpers before the code under test reads
 * it, while open, tap and waitFor run the main looper so that posted work runs.
 */
package com.dravetra.speedbooster.clean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.broadcast.AppInstallUninstallReceiver;
import com.dravetra.speedbooster.clean.data.database.AppsProvider;
import com.dravetra.speedbooster.clean.data.repo.DataUpdateService;
import com.dravetra.speedbooster.clean.feature.callsms.CallLogImpl;
import com.dravetra.speedbooster.clean.ui.MainActivity;
import com.facebook.ads.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdConfig;
import unnamed.AppDataStore;
import unnamed.AppRegistry;
import unnamed.AppsDbHelper;
import unnamed.CleanManager;
import unnamed.JunkIgnoreManager;
import unnamed.MemoryIgnoreManager;
import unnamed.MutedNotificationsManager;
import unnamed.QuietNotificationManager;
import unnamed.TypefaceManager;

/**
 * What the tests give the host, and how they act on it as a user would. As a rule
 * ({@code @Rule public final HostInput host = new HostInput();}) each test is a new start of the
 * app's process: a sandbox keeps static fields from one test to the next, so the app's singletons
 * are built afresh on the test's application, and the screens a test opens are closed after it.
 */
public final class HostInput extends ExternalResource {
    /** Process memory (PSS, kB) by pid, which Robolectric's ActivityManager does not report. */
    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    /**
     * Every service that runProcess added in this test. The whole list is handed to the shadow
     * activity manager on each call, so processes pile up until before() clears them.
     */
    private static final List<ActivityManager.RunningServiceInfo> SERVICES = new ArrayList<>();
    /**
     * Activity controllers built by open(), which after() drives to destroyed. The list is static
     * because open() is static.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs before each test, after Robolectric has created the application and its provider, so
     * everything reset here replaces what the application's start left from the last test.
     */
    @Override
    protected void before() throws Exception {
        // Each listed class keeps its singleton in a static field named instance. Setting it to
        // null means the next lookup cannot hand back the object built in an earlier test. If a
        // class lacks that field, setStaticField throws and every test fails in setup.
        for (Class<?> singleton : new Class<?>[]{AdConfig.class, AppRegistry.class, AppDataStore.class, AppsDbHelper.class,
                QuietNotificationManager.class, MutedNotificationsManager.class, MemoryIgnoreManager.class,
                JunkIgnoreManager.class, TypefaceManager.class, CleanManager.class, CallLogImpl.class,
                FirebaseRemoteConfig.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // butterknife's click listeners drop every click until the main looper has run once more.
        ReflectionHelpers.setStaticField(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        // Sets NativeAd.failNextLoads back to false, so a test that turned it on cannot leave it
        // on for the next test.
        NativeAd.failNextLoads(false);
        // These static tables outlive each test and are emptied here. Without this, a pid from an
        // earlier test would still report memory and its service would still be listed.
        PSS_KB.clear();
        SERVICES.clear();
        // The provider that the host made at the application's start holds the last test's database.
        Robolectric.setupContentProvider(AppsProvider.class, "com.dravetra.speedbooster.clean.apps.provider");
    }

    /**
     * Only controllers that are not yet destroyed are taken down. fromHome destroys its own home
     * screen, so that controller is skipped here.
     */
    @Override
    protected void after() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /**
     * The application Robolectric built for the current test. Every helper goes through it, so all
     * of them see the same shadows.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Installs an app with a launcher activity; a system app when system is true; its cache, code
     * and data sizes in bytes. The package manager keeps the returned info, so a test may change it.
     */
    public static PackageInfo install(String packageName, String label, boolean system, long cache, long code, long data) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.icon = R.drawable.ic_launcher;
        // Only a path string is set here. No file is created at that location.
        info.applicationInfo.publicSourceDir = "/data/app/" + packageName + "/base.apk";
        // Only FLAG_SYSTEM is set or cleared, and every other flag stays zero.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The stats carry the three sizes given in bytes and are registered with the package
        // through addPackage below.
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cache;
        stats.codeSize = code;
        stats.dataSize = data;
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.installPackage(info);
        packages.addPackage(info, stats);
        // The icon is a plain drawable whose colour is the label's hashCode, so apps with
        // different labels usually get different icons.
        packages.setApplicationIcon(packageName, new ColorDrawable(label.hashCode()));
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        // The launcher activity is named packageName + ".Main", and its process name is set to the
        // package name.
        packages.addActivityIfNotPresent(launcher).processName = packageName;
        // The MAIN action with the LAUNCHER category is the filter that a launcher-intent query
        // matches, so this activity is returned for such a query.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        return info;
    }

    /**
     * Installs a user app whose cache, code and data sizes are all zero.
     */
    public static PackageInfo install(String packageName, String label) {
        return install(packageName, label, false, 0, 0, 0);
    }

    /** A running process with a service in it, as the activity manager lists it, using that much memory. */
    public static void runProcess(String processName, int pid, int pssKiloBytes) {
        // Each call appends one service with a component in the process's own name, processName +
        // ".Work".
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.pid = pid;
        service.process = processName;
        service.service = new ComponentName(processName, processName + ".Work");
        SERVICES.add(service);
        // The memory value is stored under the pid for ProcessMemoryShadow. A second call with the
        // same pid overwrites the memory but still adds a second service.
        PSS_KB.put(pid, pssKiloBytes);
        // The whole accumulated list is set again, so processes from earlier calls stay listed.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(SERVICES);
    }

    public static void freeMemory(long bytes) {
        // Only availMem is set, and the other fields of the new MemoryInfo stay zero or false. For
        // example, freeMemory(500000000) makes the activity manager report 500000000 bytes
        // available.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** No network, as the device-name library also sees it. */
    public static void offline() {
        // The permission is granted so that reading the connectivity state does not fail for lack
        // of it. A null active network is what reads as offline.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A file of the given size at the path under external storage. */
    public static File file(String path, long bytes) throws IOException {
        // The path is relative to external storage, so "Download/other.apk" lands in its Download
        // folder.
        return file(new File(Environment.getExternalStorageDirectory(), path), bytes);
    }

    /** A file of the given size in the public Downloads folder. */
    public static File download(String name, long bytes) throws IOException {
        return file(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name), bytes);
    }

    /**
     * Creates any missing parent folders, then sets the file's length without writing data, so a
     * 3000000-byte file is made at once. An existing file is cut or extended to the given size.
     */
    private static File file(File file, long bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    /** What the package manager reads from an APK file. */
    public static File archive(File apk, String packageName, String label, String version) {
        // Registers the info only under the APK's path, and the file's content is never read. The
        // same file is returned, so calls can nest as archive(file(...), ...).
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        return apk;
    }

    /**
     * Sends the broadcast that the system sends when a package is added or removed. Robolectric
     * registers the manifest's filter without its "package" data scheme, so such a broadcast
     * matches nothing; it goes to the receiver registered from the manifest for its action.
     */
    public static void sendPackageBroadcast(String action, String packageName, boolean replacing) {
        // The package name travels in a package:<name> URI, the form the system uses for these
        // broadcasts.
        Intent intent = new Intent(action, Uri.fromParts("package", packageName, null));
        // A fixed uid is always attached. EXTRA_REPLACING is put only for updates, so a receiver
        // reading it with a false default sees false for a first install.
        intent.putExtra(Intent.EXTRA_UID, 10123);
        if (replacing) {
            intent.putExtra(Intent.EXTRA_REPLACING, true);
        }
        // Only the first AppInstallUninstallReceiver whose filter has the action gets the intent.
        // It is called directly on the calling thread, and no other receiver sees it.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppInstallUninstallReceiver && wrapper.intentFilter.hasAction(action)) {
                wrapper.broadcastReceiver.onReceive(app(), intent);
                return;
            }
        }
        // Reached only when no such receiver is registered for the action. The test then fails
        // instead of passing silently.
        throw new AssertionError("no receiver registered for " + action);
    }

    /** Starts an IntentService with the intent as the system would and waits until it stops itself. */
    public static void runIntentService(Class<? extends Service> serviceClass, Intent intent) throws Exception {
        // startCommand(0, 1) passes no flags and start id 1. An IntentService does its work on its
        // own thread, so the test polls until the service has stopped itself.
        Service service = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    /** Runs the DataUpdateService that the app's start asked for, which fills the app registry. */
    public static void runDataUpdate() throws Exception {
        Intent started;
        do {
            // Started services are taken from the queue in order until DataUpdateService comes up,
            // and any started before it are dropped. If the queue runs out first, the assertion
            // fails on null.
            started = shadowOf(app()).getNextStartedService();
            assertNotNull("the app's start runs DataUpdateService", started);
        } while (!DataUpdateService.class.getName().equals(started.getComponent().getClassName()));
        runIntentService(DataUpdateService.class, started);
    }

    /** Builds and shows the screen that the intent starts; it is closed after the test. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // The looper runs before setup so that work posted by earlier steps settles first. It runs
        // again after setup so that the screen's posted work is done and clicks are let through
        // before the test taps.
        ShadowLooper.idleMainLooper();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that after() closes the screen even when the test fails.
        OPENED.add(controller);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** What a tap on the home screen's control starts; the home screen is closed then. */
    public static Intent fromHome(int control) {
        // The home screen is opened with a null intent and destroyed after one tap. The returned
        // intent is the next started activity in the queue, so an earlier start that no one has
        // read would come back first. The result is null if nothing was started.
        ActivityController<MainActivity> home = open(MainActivity.class, null);
        tap(home.get().findViewById(control));
        Intent next = shadowOf(app()).getNextStartedActivity();
        home.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        return next;
    }

    /** A user's tap: the click, then the main looper runs as it does before the next tap. */
    public static void tap(View view) {
        // performClick returns false when no click listener is attached, and this fails the test.
        assertTrue("the view takes taps", view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The class name of the next activity the app was asked to start, or null. */
    public static String nextActivity() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The result is also null for an intent with no explicit component, such as an implicit
        // action intent.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The class name of the next service the app was asked to start, or null. */
    public static String nextService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        // Each call removes the intent it returns, so successive calls walk the started services
        // in the order they were started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Works like nextService but for stopService calls: it gives the class name of the next
     * stopped service, or null.
     */
    public static String nextStoppedService() {
        Intent intent = shadowOf(app()).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The notification posted under the id, or null. */
    public static Notification notification(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The view of the notification posted under the id, as the status bar shows it, or null. */
    public static View notificationView(int id) {
        Notification notification = notification(id);
        // The RemoteViews are inflated into a throwaway FrameLayout parent, so tests can find
        // views inside them and click them.
        return notification == null ? null : notification.contentView.apply(app(), new FrameLayout(app()));
    }

    /**
     * The shadow alarm manager, through which tests read what the app has scheduled.
     */
    public static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Lets the main looper's clock run on, for delayed posts and animations. */
    public static void idleFor(long millis) {
        // Moves the looper's clock on by millis and runs every task that falls due in that time. A
        // value of 0 runs only the tasks already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper, 10 ms on at a time, letting background threads work, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    /** The same, moving the main looper's clock on by the given step each round (0: not at all). */
    public static void waitFor(Callable<Boolean> condition, long stepMillis) throws Exception {
        // Each round idles first and checks after, so even a condition that is already true costs
        // one looper step. After 30 seconds of wall-clock time the test fails with "timed out".
        // Between rounds the loop sleeps 10 ms so that background threads can make progress.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idleFor(stepMillis);
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** The row at the position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the RecyclerView lay out the row. If no holder is laid
        // out at that position, the lookup returns null and this call throws a
        // NullPointerException.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the view with the id to TextView. A missing id or a view of another type makes the
     * call throw.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The views of the type in the tree under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        // The search is depth-first, with the root before its children and children in index
        // order. For example, a FrameLayout holding two TextViews yields them first to second, and
        // the root itself is included when it is of the type.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Whether a text view in the tree under root shows the text. */
    public static boolean showsText(View root, String text) {
        // Only a whole, exact match counts, case included, so a view showing "Game 2" does not
        // match "Game".
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Answers getProcessMemoryInfo from PSS_KB. Only otherPss is filled and the other PSS fields
     * stay zero, and a pid that runProcess never stored reports 0.
     */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            // Gives one info per pid, in the order the pids are passed. For example, pids {5, 9}
            // with only 5 stored at 120 give otherPss 120 and then 0.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = PSS_KB.containsKey(pids[i]) ? PSS_KB.get(pids[i]) : 0;
            }
            return infos;
        }
    }

    /**
     * Finds nodes of a window by view id, as the system does for an accessibility service with
     * window content access (Robolectric has no window to ask).
     */
    @Implements(AccessibilityNodeInfo.class)
    public static class WindowNodeShadow extends ShadowAccessibilityNodeInfo {
        /**
         * The real AccessibilityNodeInfo this shadow belongs to, injected by Robolectric.
         */
        @RealObject
        private AccessibilityNodeInfo node;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            // Checks the node itself first, then each child recursively through this same method.
            // Matches therefore come back depth-first, with the parent ahead of its descendants.
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            if (viewId.equals(node.getViewIdResourceName())) {
                found.add(node);
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                found.addAll(node.getChild(i).findAccessibilityNodeInfosByViewId(viewId));
            }
            return found;
        }
    }

    /**
     * The device's call log and contacts providers, as in-memory SQLite tables named after the
     * last segment of the queried URI (calls, phones, contacts).
     */
    public static class TableProvider extends ContentProvider {
        /**
         * One in-memory SQLite database per provider instance. It is public so that tests can
         * create the tables and rows directly, and it lives only as long as the instance.
         */
        public final SQLiteDatabase db = SQLiteDatabase.create(null);

        /**
         * There is nothing to prepare here, because the tables are created by the test on db.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The last path segment names the table, so a URI ending in /calls queries the table
            // calls. No grouping or having clause is applied.
            return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row id from SQLiteDatabase.insert is appended to the given URI. A failed insert
            // gives -1, so the returned URI ends in -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getLastPathSegment(), null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete(uri.getLastPathSegment(), selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update(uri.getLastPathSegment(), values, selection, selectionArgs);
        }
    }
}
