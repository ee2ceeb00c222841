/*
 * Drives the power boost flow end to end, with shadows that supply process memory and
 * accessibility window nodes. The selection screen lists running apps with ignored packages
 * unselected and refuses an empty selection. It asks for accessibility access until the service is
 * enabled, then starts the clean activity with the number of selected apps. The second test feeds
 * the service built accessibility events for the settings details page and its confirm dialog, and
 * checks that it clicks force stop and then OK. It also checks that the overlay advances one app
 * at a time and that stopping shows the closed count, the freed size and a suggestions fragment.
 * The helpers set shared state: loaded installs and runs two apps, and grantAccess writes the
 * secure settings and app-op mode.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import static com.dravetra.speedbooster.clean.HostInput.app;
import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.idleFor;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.row;
import static com.dravetra.speedbooster.clean.HostInput.runProcess;
import static com.dravetra.speedbooster.clean.HostInput.tap;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;
import com.dravetra.speedbooster.clean.service.PowerBoostService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;

import unnamed.FileSizeFormatter;
import unnamed.MemoryIgnoreManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostInput.ProcessMemoryShadow.class, HostInput.WindowNodeShadow.class})
public class PowerBoostTest {

    @Rule
    public final HostInput host = new HostInput();

    /** Alpha (2 MB, with a second launcher activity) and Beta (1 MB) run; the ignore list holds the given packages. */
    private static PowerBoostActivity loaded(String... ignored) throws Exception {
        install("com.example.alpha", "Alpha");
        ComponentName second = new ComponentName("com.example.alpha", "com.example.alpha.Second");
        // Alpha gets a second launcher activity, yet the list must still hold two rows, so one
        // package gives one row however many launchers it has.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(second);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(second, launcher);
        // The last argument is read as kilobytes: 2048 here shows up as 2048 * 1024 bytes in the
        // cleanup size.
        runProcess("com.example.alpha", 1001, 2048);
        install("com.example.beta", "Beta");
        runProcess("com.example.beta", 1002, 1024);
        // With no arguments this saves an empty list, so both apps start selected.
        MemoryIgnoreManager.getInstance(app()).savePackages(Arrays.asList(ignored));
        final PowerBoostActivity activity = Robolectric.buildActivity(PowerBoostActivity.class, fromHome(R.id.power_boost)).setup().get();
        // The list is read only after the loading spinner is gone; the extra idle lets delayed UI
        // work finish.
        waitFor(() -> activity.findViewById(R.id.circular_progressbar_base).getVisibility() == View.GONE);
        idleFor(400);
        return activity;
    }

    private static void grantAccess() {
        // Accessibility is switched on both globally and for this app's own PowerBoostService
        // component.
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/" + PowerBoostService.class.getName());
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // The write-settings app op is also set to allowed for this process, together with the
        // accessibility settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void selectListsRunningAppsAsksForAccessibilityThenStartsTheRun() throws Exception {
        PowerBoostActivity activity = loaded("com.example.beta");
        // Both apps are listed, but only Alpha counts as selected, and the size is Alpha's 2048 KB
        // alone because Beta is ignored.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("1", activity.selectedAppCountTextView.getText().toString());
        assertEquals(activity.getString(R.string.power_boost_activity_cleans_up_xx, FileSizeFormatter.formatSize(activity, 2048 * 1024)),
                activity.cleanupSizeTextView.getText().toString());

        // Nothing selected: only a message.
        tap(row(activity.recyclerView, 0));
        assertEquals("0", activity.selectedAppCountTextView.getText().toString());
        tap(activity.actionRevealButton);
        // An empty selection never reaches the access check, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // Tapping the same row again reselects Alpha.
        tap(row(activity.recyclerView, 0));

        tap(activity.actionRevealButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Sending the user to accessibility settings must leave the selection screen open.
        assertFalse(activity.isFinishing());

        grantAccess();
        tap(activity.actionRevealButton);
        // The clean activity is started only after a delay, hence the 700 ms idle.
        idleFor(700);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PowerBoostCleanActivity.class.getName(), next.getComponent().getClassName());
        // One app to boost, because Beta stayed unselected.
        assertEquals(1, next.getIntExtra("total_apps_to_boost", 0));
        assertTrue(activity.isFinishing());
    }

    // The node carries only a resource id, so the service must find buttons by id.
    private static AccessibilityNodeInfo button(String viewId) {
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setViewIdResourceName(viewId);
        return button;
    }

    /** A window of the settings app comes up with the button in it. */
    private static AccessibilityEvent windowChanged(String className, AccessibilityNodeInfo button) {
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        ((ShadowAccessibilityNodeInfo) Shadow.extract(window)).addChild(button);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setClassName(className);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(window);
        return event;
    }

    private static boolean clicked(AccessibilityNodeInfo button) {
        return ((ShadowAccessibilityNodeInfo) Shadow.extract(button)).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    private static Intent nextSettingsPage() throws Exception {
        // A one-element array lets the polling lambda hand out the intent it found, because a
        // lambda cannot assign a local variable.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started[0].getAction());
        return started[0];
    }

    @Test
    public void runForceStopsEachAppThroughSettingsUntilStoppedThenShowsResult() throws Exception {
        grantAccess();
        // Nothing is ignored, so both apps run: 2048 + 1024 = 3072 KB in total.
        PowerBoostActivity select = loaded();
        tap(select.actionRevealButton);
        idleFor(700);
        Intent intent = shadowOf(select).getNextStartedActivity();
        PowerBoostService service = Robolectric.setupService(PowerBoostService.class);

        final PowerBoostCleanActivity activity = Robolectric.buildActivity(PowerBoostCleanActivity.class, intent).setup().get();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        PowerBoostAnimationView added = null;
        // Finds the overlay the clean activity added straight to the window manager; if several
        // match, the last one wins.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof PowerBoostAnimationView) {
                added = (PowerBoostAnimationView) view;
            }
        }
        final PowerBoostAnimationView overlay = added;
        idleFor(500);
        // Apps are processed in list order, Alpha first, each through its own details page in
        // settings.
        assertEquals("package:com.example.alpha", nextSettingsPage().getDataString());
        waitFor(() -> overlay.appCompleteCountTextView.getText().toString().equals("1 / 2"));
        assertEquals("Alpha", overlay.currentlyBoostedAppTextView.getText().toString());

        AccessibilityNodeInfo forceStop = button("com.android.settings:id/right_button");
        // The class name marks the settings details page, where the service must click the force
        // stop button.
        service.onAccessibilityEvent(windowChanged("com.android.settings.applications.InstalledAppDetails", forceStop));
        assertTrue(clicked(forceStop));
        AccessibilityNodeInfo ok = button("android:id/button1");
        service.onAccessibilityEvent(windowChanged("android.app.AlertDialog", ok));
        // The OK click is checked only after a second of idle time, so the service clicks it after
        // a delay.
        idleFor(1000);
        assertTrue(clicked(ok));
        // Only after the confirm dialog does the run move on to Beta's details page.
        assertEquals("package:com.example.beta", nextSettingsPage().getDataString());
        waitFor(() -> overlay.appCompleteCountTextView.getText().toString().equals("2 / 2"));

        // The stop button ends the run and passes control back to the clean activity for the
        // result.
        overlay.findViewById(R.id.btn_stop).performClick();
        waitFor(() -> activity.titleTextView.getText().toString().equals(activity.getString(R.string.power_boost_complete_closed_app_count, 2)));
        // The freed amount is both apps' memory, 3072 * 1024 bytes.
        assertTrue(activity.amountTextView.getText().toString().startsWith(FileSizeFormatter.formatSize(activity, 3072 * 1024)));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof FeatureSuggestionsFragment);
        assertFalse(shown.isHidden());
        idleFor(500);
        // The overlay is removed from the window only after a short delay.
        assertFalse(overlay.isAttachedToWindow());
    }
}
