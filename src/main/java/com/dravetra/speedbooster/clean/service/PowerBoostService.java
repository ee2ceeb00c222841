/*
 * Accessibility service that automates force-stopping apps while ForceStopManager reports a run in
 * progress. On each window-state change during a run, it finds the Settings force-stop button and
 * clicks it. For a dialog window, it instead clicks the confirm button after a one-second delay,
 * and on success tells the manager to skip the current app. Button labels come from the Settings
 * package's own string resources so they match the device language, with view ids as a fallback.
 * When the service connects while this app is on top, PowerBoostActivity is started.
 */
package com.dravetra.speedbooster.clean.service;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.accessibility.AccessibilityEvent;

import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;

import java.util.List;

import unnamed.ForceStopManager;

public class PowerBoostService extends AccessibilityService {

    /**
     * Shared singleton. Its running state gates all event handling, and onInterrupt stops it.
     */
    ForceStopManager boostController = ForceStopManager.getInstance();
    private Handler handler;
    private Runnable dialogTask;


    public PowerBoostService() {
        // A Handler built with no arguments binds to the looper of the thread that constructs the
        // service; the delayed dialog click runs there.
        handler = new Handler();
    }

   /**
    * Looks up a Settings string by resource name so the text matches that app's translation. If
    * the name is missing, getIdentifier gives 0, getString(0) throws Resources.NotFoundException,
    * and the method returns null.
    */
   private String getSettingsString(String key) {
        try {
            Context otherContext = createPackageContext("com.android.settings", Context.CONTEXT_IGNORE_SECURITY);
            if (otherContext != null) {
                Resources otherResources = otherContext.getResources();
                int resID = otherResources.getIdentifier(key, "string", "com.android.settings");
                return otherResources.getString(resID);
            }
        } catch (PackageManager.NameNotFoundException noFoundException) {
        } catch (Resources.NotFoundException notFoundException) {
        }
        return null;
    }


    private boolean isAppInForeground() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the top task only, then compares its base activity's package with this app's
        // package.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks.size() > 0 && getPackageName().equals(tasks.get(0).baseActivity.getPackageName())) {
            return true;
        }
        return false;
    }


    private boolean clickForceStop(AccessibilityNodeInfoCompat srcNodeInfo) {

        List<AccessibilityNodeInfoCompat> list = null;

        // Tries three lookups in order, stopping at the first that finds a node: the "force_stop"
        // label, then "common_force_stop", then a Settings button id chosen by API level.
        String forceStopText = getSettingsString("force_stop");
        if(forceStopText != null) {
            list = srcNodeInfo.findAccessibilityNodeInfosByText(forceStopText);
        }
        if(list == null || list.size() < 1) {
            String commonForceStopText = getSettingsString("common_force_stop");
            if(commonForceStopText != null) {
                list = srcNodeInfo.findAccessibilityNodeInfosByText(commonForceStopText);
            }
        }
        if(list == null || list.size() < 1) {
            if(Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                list = srcNodeInfo.findAccessibilityNodeInfosByViewId("com.android.settings:id/right_button");
            } else {
                list = srcNodeInfo.findAccessibilityNodeInfosByViewId("com.android.settings:id/left_button");
            }
        }

        if (list != null && list.size() > 0) {
            // Only the first match is clicked. The result tells whether the click action was
            // performed.
            return list.get(0).performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }
        return false;
    }

    /**
     * Finds the confirm button in the same way: the "dlg_ok" label, then "yes", then the standard
     * positive button id android:id/button1.
     */
    final boolean clickDialogOk(AccessibilityNodeInfoCompat srcNodeInfo) {
        List<AccessibilityNodeInfoCompat> list = null;

        String dlgText = getSettingsString("dlg_ok");
        if(dlgText != null) {
            list = srcNodeInfo.findAccessibilityNodeInfosByText(dlgText);
        }
        if(list == null || list.size() < 1) {
            String dlgYesText = getSettingsString("yes");
            if(dlgYesText != null) {
                list = srcNodeInfo.findAccessibilityNodeInfosByText(dlgYesText);
            }
        }
        if(list == null || list.size() < 1) {
            list = srcNodeInfo.findAccessibilityNodeInfosByViewId("android:id/button1");
        }

        if (list != null && list.size() > 0) {
            return list.get(0).performAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }
        return false;
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only window-state changes, such as a screen or dialog opening, are handled, and only
        // while a run is active.
        if (AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED != event.getEventType() || !boostController.isRunning()) {
            return;
        }
        final AccessibilityNodeInfoCompat srcNodeInfo = AccessibilityEventCompat.asRecord(event).getSource();
        if (srcNodeInfo == null) {
            return;
        }

        // A dialog is recognised by its window class name containing "Dialog".
        if (event.getClassName().toString().contains("Dialog")) {
            // The pending task is removed before a new one is posted, so several dialog events
            // within a second lead to a single click on the newest source node.
            handler.removeCallbacks(dialogTask);
            dialogTask = new Runnable() {
                @Override
                public void run() {
                    if (clickDialogOk(srcNodeInfo)) {
                        // The manager moves on only when the confirm click was performed.
                        boostController.skipCurrentApp();
                    }
                }
            };
            handler.postDelayed(dialogTask, 1000);
        } else {
            clickForceStop(srcNodeInfo);
        }

    }

    @Override
    public void onInterrupt() {
        // An interruption from the system ends the current run.
        ForceStopManager.getInstance().stop();
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();

        // If this app's task is on top when the service connects, the power-boost screen opens.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than an activity.
        if (isAppInForeground()) {
            Intent intent = new Intent(getApplicationContext(), PowerBoostActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
    }

}
