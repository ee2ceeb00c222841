/*
 * Tests of quiet notifications across AppNotificationActivity, CleanerNotificationListenerService
 * and MutedNotificationHolderActivity. The app list writes the enabled flag and the muted package
 * set under MUTED_KEY to AppPreferences. The listener service reads both, cancels the
 * notifications of muted apps and holds them in MutedNotificationsManager behind a single summary
 * notification. The holder activity lists those held notifications by day. post feeds the service
 * a notification the way the system would, and the secure enabled_notification_listeners setting
 * is written when a test needs listener access granted.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification;

import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.open;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.broadcast.NotificationActionBroadcastReceiver;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.service.CleanerNotificationListenerService;
import com.dravetra.speedbooster.clean.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.MutedNotificationsManager;
import unnamed.QuietNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class QuietNotificationTest {

    /**
     * Preference key of the muted package set, read and written by both the app list and the
     * listener.
     */
    private static final String MUTED_KEY = "muted app notifications package names";

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Two installed apps; the list is ready once the adapter holds both.
     */
    private AppNotificationActivity openAppList() throws Exception {
        HostInput.install("com.whatsapp", "WhatsApp");
        HostInput.install("com.example.news", "News");
        HostInput.runDataUpdate();
        final AppNotificationActivity activity = open(AppNotificationActivity.class, fromHome(R.id.quiet_notifications)).get();
        waitFor(() -> activity.recyclerView.getAdapter().getItemCount() == 2);
        return activity;
    }

    private static View row(AppNotificationActivity activity, int position) {
        return HostInput.row(activity.recyclerView, position);
    }

    private static String name(View row) {
        return HostInput.text(row, R.id.app_name);
    }

    /**
     * The resource the muted indicator's drawable was created from, which tells the allow icon
     * from the hide icon.
     */
    private static int indicator(View row) {
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.muted_indicator)).getDrawable()).getCreatedFromResId();
    }

    private ComponentName listener() {
        return new ComponentName(app, CleanerNotificationListenerService.class);
    }

    @Test
    public void switchTurnsQuietModeOnAndTheAppListMutesAllButTheDefaults() throws Exception {
        AppNotificationActivity activity = openAppList();
        assertEquals("WhatsApp", name(row(activity, 0)));
        // With nothing stored, WhatsApp starts allowed and News muted, and the overlay covers the
        // list while quiet mode is off.
        assertEquals(R.drawable.ic_allow_notify, indicator(row(activity, 0)));
        assertEquals("News", name(row(activity, 1)));
        assertEquals(R.drawable.ic_hide_notify, indicator(row(activity, 1)));
        assertEquals(View.VISIBLE, activity.recyclerViewOverlay.getVisibility());

        // Turning the switch on writes the flag, enables the listener component and stores the
        // default muted set, then asks for listener access in a dialog.
        activity.enableQuietNotificationsSwitch.performClick();
        assertTrue(AppPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(listener()));
        assertEquals(new HashSet<>(Arrays.asList("com.example.news")), AppPreferences.INSTANCE.getStringSet(MUTED_KEY, null));
        assertEquals(View.GONE, activity.recyclerViewOverlay.getVisibility());
        AlertDialog access = (AlertDialog) ShadowDialog.getLatestDialog();
        access.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the queued work, so the settings screen's start can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.enableQuietNotificationsSwitch.isChecked());

        // Grants listener access the way the system records it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener().flattenToString());
        // Tapping News unmutes it with a toast; the muted set is only written back on pause, which
        // is why onPause runs before the check.
        row(activity, 1).findViewById(R.id.container).performClick();
        assertEquals(app.getString(R.string.unmute_app_toggle_toast, "News"), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_allow_notify, indicator(row(activity, 1)));
        activity.onPause();
        assertTrue(AppPreferences.INSTANCE.getStringSet(MUTED_KEY, null).isEmpty());
        // With access granted, resuming keeps the switch on.
        activity.onResume();
        assertTrue(activity.enableQuietNotificationsSwitch.isChecked());

        ShadowLooper.idleMainLooper();
        // Turning the switch off clears the flag and disables the listener component.
        activity.enableQuietNotificationsSwitch.performClick();
        assertFalse(AppPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(listener()));
    }

    @Test
    public void quietModeFallsBackOffWithoutAccessAndTheHeldLinkFollowsIt() throws Exception {
        // Only WhatsApp is stored as muted, so News is now the allowed row on top and WhatsApp the
        // muted row below.
        AppPreferences.INSTANCE.putStringSet(MUTED_KEY, new HashSet<>(Arrays.asList("com.whatsapp")));
        AppNotificationActivity activity = openAppList();
        assertEquals("News", name(row(activity, 0)));
        assertEquals(R.drawable.ic_hide_notify, indicator(row(activity, 1)));

        // A click on the switch's container also turns quiet mode on.
        activity.findViewById(R.id.switch_container).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.enableQuietNotificationsSwitch.isChecked());
        // The link to the held notifications shows in the toolbar while quiet mode is on.
        assertTrue(activity.toolbar.getMenu().findItem(R.id.item_muted_notification_holder_link).isVisible());
        activity.toolbar.getMenu().performIdentifierAction(R.id.item_muted_notification_holder_link, 0);
        assertEquals(MutedNotificationHolderActivity.class.getName(), HostInput.nextActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining access in the dialog turns quiet mode back off and hides the link once the
        // looper idles.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.enableQuietNotificationsSwitch.isChecked());
        assertFalse(AppPreferences.INSTANCE.getBoolean("quiet_notifications_enabled", true));
        assertFalse(activity.toolbar.getMenu().findItem(R.id.item_muted_notification_holder_link).isVisible());

        // Turning it on again and dismissing the dialog without granting access leaves quiet mode
        // off across pause and resume.
        activity.enableQuietNotificationsSwitch.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        activity.onPause();
        activity.onResume();
        assertFalse(activity.enableQuietNotificationsSwitch.isChecked());
    }

    /**
     * Today's 12:00 moved back daysAgo days, with minutes as the minute: (2, 0) is noon two days
     * ago and (0, 30) is 12:30 today. Seconds and milliseconds keep their current values.
     */
    private static long dayAtNoon(int daysAgo, int minutes) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, minutes);
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return day.getTimeInMillis();
    }

    private StatusBarNotification post(CleanerNotificationListenerService service, String packageName, int id,
                                       CharSequence title, long time, boolean ongoing) {
        // The content intent carries id, and id is also the PendingIntent request code, so a tap
        // on a held row can be traced back to this notification.
        Intent open = new Intent(app, MainActivity.class).putExtra("id", id);
        // An empty title gives null content text; the test with the empty chat post expects such a
        // notification to stay neither active nor held.
        Notification notification = new Notification.Builder(app).setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title).setContentText(title.length() == 0 ? null : title + " text").setOngoing(ongoing)
                .setContentIntent(PendingIntent.getActivity(app, id, open, 0)).build();
        // The post time is the time argument, and the holder list files the notification under
        // that day.
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, id, null, 10000, 1,
                notification, Process.myUserHandle(), null, time);
        // Added to the active list before onNotificationPosted, so a cancel by the service shows
        // up as a missing entry in activeKeys.
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    private CleanerNotificationListenerService quietListener() {
        AppPreferences.INSTANCE.putBoolean("quiet_notifications_enabled", true);
        // Quiet mode on with News and Chat muted; WhatsApp stays allowed.
        AppPreferences.INSTANCE.putStringSet(MUTED_KEY, new HashSet<>(Arrays.asList("com.example.news", "com.example.chat")));
        return Robolectric.buildService(CleanerNotificationListenerService.class).create().get();
    }

    private List<String> activeKeys(CleanerNotificationListenerService service) {
        List<String> packages = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            // A package and id pair, such as com.example.news/1.
            packages.add(sbn.getPackageName() + "/" + sbn.getId());
        }
        return packages;
    }

    private static View summary() {
        // The view of the posted summary notification, or null when none is posted.
        return HostInput.notificationView(995115);
    }

    @Test
    public void listenerHoldsTheNotificationsOfMutedAppsBehindOneSummary() {
        CleanerNotificationListenerService service = quietListener();
        post(service, "com.example.news", 1, "Headline", dayAtNoon(0, 0), false);
        post(service, "com.example.chat", 2, "Hello", dayAtNoon(0, 5), false);
        post(service, "com.example.news", 3, "Sport", dayAtNoon(0, 10), false);
        post(service, "com.example.chat", 1, "Hi", dayAtNoon(0, 15), false);
        // All four posts come from muted apps, so all four are cancelled and held.
        assertTrue(activeKeys(service).isEmpty());
        assertEquals(4, MutedNotificationsManager.getInstance().getNotifications().size());
        View summary = summary();
        assertEquals("4 notifications hidden", HostInput.text(summary, R.id.notifications_hidden_message));
        // Two muted packages: the second icon shows, while the third icon and the dots stay
        // hidden.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.icon_2).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.icon_3).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.icon_three_dots).getVisibility());
    }

    @Test
    public void listenerLetsOngoingOwnAndAllowedNotificationsPassAndHoldsNothingWhenOff() {
        CleanerNotificationListenerService service = quietListener();
        // The ongoing, own-app and allowed notifications stay active; Chat's empty one is neither
        // active nor held.
        post(service, "com.example.news", 1, "Playing", 1000, true);
        post(service, app.getPackageName(), 2, "Own", 1000, false);
        post(service, "com.whatsapp", 3, "Hi", 1000, false);
        post(service, "com.example.chat", 4, "", 1000, false);
        assertEquals(Arrays.asList("com.example.news/1", app.getPackageName() + "/2", "com.whatsapp/3"), activeKeys(service));
        assertTrue(MutedNotificationsManager.getInstance().getNotifications().isEmpty());
        assertNull(summary());

        // With quiet mode off, even a muted app's notification stays active.
        QuietNotificationManager.getInstance().setQuietEnabled(false);
        post(service, "com.example.news", 5, "Headline", 1000, false);
        assertTrue(activeKeys(service).contains("com.example.news/5"));
    }

    @Test
    public void heldNotificationsAreListedByDayAndCanBeOpenedSwipedAndCleared() throws Exception {
        CleanerNotificationListenerService service = quietListener();
        // Six days old: this one is absent from the listed rows and from the later count.
        post(service, "com.example.news", 9, "Expired", dayAtNoon(6, 0), false);
        post(service, "com.example.news", 1, "Old", dayAtNoon(2, 0), false);
        post(service, "com.example.news", 2, "Earlier", dayAtNoon(0, 0), false);
        // A bold span on the title checks that styled text is listed by its plain string.
        SpannableString latest = new SpannableString("Latest");
        latest.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        post(service, "com.example.chat", 3, latest, dayAtNoon(0, 30), false);
        // Tapping the summary sends a broadcast; delivering the latest one to the receiver by hand
        // starts the holder activity.
        summary().findViewById(R.id.root_layout).performClick();
        ShadowLooper.idleMainLooper();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        new NotificationActionBroadcastReceiver().onReceive(app, broadcasts.get(broadcasts.size() - 1));
        MutedNotificationHolderActivity activity = open(MutedNotificationHolderActivity.class, shadowOf(app).getNextStartedActivity()).get();
        RecyclerView list = activity.recyclerView;
        // Day headers are followed by their rows, newest first within today; the six-day-old
        // notification is not listed.
        assertEquals(Arrays.asList(app.getString(R.string.today), "Latest", "Earlier", "2 days ago", "Old"), texts(list));
        assertEquals(View.GONE, activity.noMutedNotificationsScreen.getVisibility());

        // Row 2 is Earlier, whose content intent carries id 2.
        HostInput.row(list, 2).performClick();
        assertEquals(2, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));

        // Removing Old, the only row under its header, drops that header too; the summary now
        // counts the 2 left, Latest and Earlier.
        swipe(activity, 4, ItemTouchHelper.LEFT);
        assertEquals(Arrays.asList(app.getString(R.string.today), "Latest", "Earlier"), texts(list));
        assertEquals("2 notifications hidden", HostInput.text(summary(), R.id.notifications_hidden_message));
        // A hold that arrives while the list is open adds a new day header.
        post(service, "com.example.news", 4, "Older", dayAtNoon(3, 0), false);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(app.getString(R.string.today), "Latest", "Earlier", "3 days ago", "Older"), texts(list));

        activity.findViewById(R.id.clear_all_text).performClick();
        // Clear all finishes within two seconds of main looper time, after which the summary is
        // gone and the manager is empty.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noMutedNotificationsScreen.getVisibility());
        assertNull(summary());
        assertTrue(MutedNotificationsManager.getInstance().getNotifications().isEmpty());
    }

    /**
     * Notification rows have a title view and day headers have header_text, so each row's text is
     * read from whichever it has.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = HostInput.row(list, i);
            texts.add(HostInput.text(row, row.findViewById(R.id.title) != null ? R.id.title : R.id.header_text));
        }
        return texts;
    }

    /** A swipe of the row at the position to the side. */
    private static void swipe(MutedNotificationHolderActivity activity, int position, int direction) {
        // Reads the activity's private swipe callback, so a swipe can be driven without touch
        // events.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(activity, "touchCallback");
        // Fetching the row first lays it out, so a view holder exists at that position.
        HostInput.row(activity.recyclerView, position);
        callback.onSwiped(activity.recyclerView.findViewHolderForAdapterPosition(position), direction);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void swipingTheLastHeldNotificationShowsTheEmptyScreenUntilAnotherIsHeld() throws Exception {
        CleanerNotificationListenerService service = quietListener();
        post(service, "com.example.news", 1, "Only", dayAtNoon(0, 0), false);
        ActivityController<MutedNotificationHolderActivity> controller = open(MutedNotificationHolderActivity.class, null);
        MutedNotificationHolderActivity activity = controller.get();
        // Row 1 is the only notification, below today's header.
        swipe(activity, 1, ItemTouchHelper.RIGHT);
        assertEquals(View.VISIBLE, activity.noMutedNotificationsScreen.getVisibility());
        assertEquals(View.GONE, activity.contentContainer.getVisibility());
        assertNull(summary());

        // A new hold while the empty screen shows brings the list back.
        post(service, "com.example.chat", 2, "Next", dayAtNoon(0, 5), false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.noMutedNotificationsScreen.getVisibility());
        assertEquals(View.VISIBLE, activity.contentContainer.getVisibility());
        assertEquals(Arrays.asList(app.getString(R.string.today), "Next"), texts(activity.recyclerView));

        // Held while the screen stops, before the callback runs.
        post(service, "com.example.news", 3, "Late", dayAtNoon(0, 10), false);
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        // Starting again reloads from the manager, so Late appears above Next.
        controller.start();
        assertEquals(Arrays.asList(app.getString(R.string.today), "Late", "Next"), texts(activity.recyclerView));
    }
}
