package com.dravetra.speedbooster.clean.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.data.repo.DataUpdateService;
import com.dravetra.speedbooster.clean.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the device would hand the app: installed apps with their cache sizes, running processes
 * with their memory, and the app registry that DataUpdateService fills at start.
 */
public final class FeatureHost {
    /** Process memory (PSS, kB) by pid, which Robolectric's ActivityManager does not report. */
    private static final Map<Integer, Integer> PSS_KB = new HashMap<>();
    private static final List<ActivityManager.RunningServiceInfo> SERVICES = new ArrayList<>();

    private FeatureHost() {
    }

    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                Integer kiloBytes = PSS_KB.get(pids[i]);
                infos[i].otherPss = kiloBytes == null ? 0 : kiloBytes;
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
        @RealObject
        private AccessibilityNodeInfo node;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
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

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Installs a user app with a launcher activity and the given cache size; a pid above 0 runs it
     * with that much memory.
     */
    public static void installApp(String packageName, String label, long cacheBytes, int pid, int pssKiloBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.processName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        info.applicationInfo.publicSourceDir = "/data/app/" + packageName + "/base.apk";
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheBytes;
        shadowOf(context().getPackageManager()).installPackage(info);
        shadowOf(context().getPackageManager()).addPackage(info, stats);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(launcher).processName = packageName;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        if (pid > 0) {
            runProcess(packageName, pid, pssKiloBytes);
        }
    }

    /** A running process with a service in it, as the activity manager lists it. */
    public static void runProcess(String processName, int pid, int pssKiloBytes) {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.pid = pid;
        service.process = processName;
        service.service = new ComponentName(processName, processName + ".Work");
        SERVICES.add(service);
        PSS_KB.put(pid, pssKiloBytes);
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setServices(SERVICES);
    }

    /** Runs the registry update that the app starts at launch, as the system would. */
    public static void startDataUpdate() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataUpdateService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(DataUpdateService.class, started).create().handleIntent();
    }

    /** Runs the main looper, letting background threads work, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 10);
    }

    /** The same, moving the main looper's clock on by the given step each round (0: not at all). */
    public static void waitFor(Callable<Boolean> condition, long stepMillis) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(stepMillis);
            Thread.sleep(5);
        }
    }

    /** What a tap on the home screen's control opens. */
    public static Intent openedFromHome(int control) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get().findViewById(control));
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        return opened;
    }

    /** A tap, after which the main looper runs (a debounced button takes taps again then). */
    public static void tap(View view) {
        assertTrue(view.performClick());
        idleFor(50);
    }

    /** Lets the main looper's clock run on, for delayed posts and animations. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** A new start of the app's process: fresh stores, no processes left from another test. */
    public static void freshStart() {
        HostInput.freshProcess();
        PSS_KB.clear();
        SERVICES.clear();
    }
}
