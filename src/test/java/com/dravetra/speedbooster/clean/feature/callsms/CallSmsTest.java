/*
 * Tests the call and SMS cleaner screens against call log and contacts providers backed by SQLite
 * tables. It covers the overview list of categories, the permission step before a call category
 * opens, and the detail list that groups calls by day and deletes the checked ones. It also covers
 * bulk delete from the overview with the completion screen after it, and the handoff to the
 * default SMS app. setUp registers the providers and creates the tables the screens query; call()
 * inserts rows and remainingCalls() reads back which ids survive a delete.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.open;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.HostInput.TableProvider;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CallType;

@RunWith(RobolectricTestRunner.class)
public class CallSmsTest {

    /**
     * These are the four permissions the screen requests, in the order of its request, so
     * READ_PHONE_STATE sits at index 3. The result arrays passed below follow the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE};

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both providers are set up fresh in setUp, so each test starts with empty tables.
     */
    private TableProvider calls;
    private TableProvider contacts;

    @Before
    public void setUp() throws Exception {
        // Registers the provider under the call log authority, so the screens' call log queries
        // and deletes reach this table and its five columns.
        calls = Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
        calls.db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, name TEXT, number TEXT, date INTEGER)");
        // The phones table maps a number in data1 to a photo thumbnail URI, which the detail list
        // uses for contact icons.
        contacts = Robolectric.setupContentProvider(TableProvider.class, "com.android.contacts");
        contacts.db.execSQL("CREATE TABLE phones (data1 TEXT, photo_thumb_uri TEXT)");
        contacts.db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY)");
    }

    private void call(int id, int type, String name, String number, long date) {
        // Values are bound as arguments, and date is in milliseconds since the epoch.
        calls.db.execSQL("INSERT INTO calls VALUES (?, ?, ?, ?, ?)", new Object[]{id, type, name, number, date});
    }

    private List<Long> remainingCalls() {
        List<Long> ids = new ArrayList<>();
        // Ordered by id, so tests can check the survivors by position.
        Cursor cursor = calls.db.rawQuery("SELECT _id FROM calls ORDER BY _id", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        return ids;
    }

    private CallSmsActivity openOverview() {
        // Taps the call button on the home screen through HostInput and checks that the resulting
        // intent targets CallSmsActivity before opening it.
        Intent next = fromHome(R.id.top_control_buttons_call);
        assertEquals(CallSmsActivity.class.getName(), next.getComponent().getClassName());
        return open(CallSmsActivity.class, next).get();
    }

    private static View row(CallSmsActivity activity, int position) {
        return HostInput.row(activity.recyclerView, position);
    }

    private static String title(View row) {
        // Header rows and category rows use different title ids, so a row without
        // call_and_sms_title is read as a header.
        return HostInput.text(row, row.findViewById(R.id.call_and_sms_title) == null ? R.id.call_and_sms_header_title : R.id.call_and_sms_title);
    }

    @Test
    public void overviewListsCallAndSmsCategories() {
        CallSmsActivity activity = openOverview();
        RecyclerView list = activity.recyclerView;
        // Ten rows: a call header, then all, outgoing, incoming and missed; a message header, then
        // sent, received, error and draft.
        assertEquals(10, list.getAdapter().getItemCount());
        String[] titles = {"call_sms_phone_history", "call_sms_call_all", "call_sms_call_outgoing",
                "call_sms_call_incoming", "call_sms_call_missed", "call_sms_text_message",
                "call_sms_message_sent", "call_sms_message_received", "call_sms_message_error",
                "call_sms_message_draft"};
        for (int i = 0; i < titles.length; i++) {
            // Looks up each string resource by name, so the expected text is whatever the
            // resources hold.
            int id = app.getResources().getIdentifier(titles[i], "string", app.getPackageName());
            assertEquals(app.getString(id), title(row(activity, i)));
        }
        // Call categories carry a checkbox for bulk delete, and message rows hide it.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.call_and_sms_checkbox).getVisibility());
        assertEquals(View.GONE, row(activity, 6).findViewById(R.id.call_and_sms_checkbox).getVisibility());
    }

    @Test
    public void callRowOpensDetailOnlyOnceThePermissionsAreGranted() throws Exception {
        call(1, CallLog.Calls.INCOMING_TYPE, "Ann", "1", 1000);
        call(2, CallLog.Calls.OUTGOING_TYPE, "Bob", "2", 2000);
        call(3, CallLog.Calls.INCOMING_TYPE, "Cid", "3", 3000);
        CallSmsActivity activity = openOverview();
        // Row 3 is the incoming category. Checking it and then tapping it triggers a permission
        // request.
        row(activity, 3).findViewById(R.id.call_and_sms_checkbox).performClick();
        row(activity, 3).performClick();
        // Index 3 of the requested array is READ_PHONE_STATE, matching the PERMISSIONS order.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[3]);
        // Clears whatever the tap queued, so the checks below see only what the permission results
        // start.
        shadowOf(activity).getNextStartedActivity();

        // An empty result, and a result with READ_CONTACTS denied (-1 at index 2), both leave the
        // detail screen unopened and a dialog showing.
        activity.onRequestPermissionsResult(853, new String[0], new int[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onRequestPermissionsResult(853, PERMISSIONS, new int[]{0, 0, -1, 0});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The detail screen opens only once the application holds the permissions and every result
        // is granted.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(853, PERMISSIONS, new int[]{0, 0, 0, 0});
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent carries the row's call type and a flag that the row was checked, so the
        // detail opens with all its calls selected.
        assertEquals(CallType.INCOMING, detail.getSerializableExtra(CallDetailActivity.EXTRA_CALL_TYPE));
        assertTrue(detail.getBooleanExtra(CallDetailActivity.EXTRA_LOG_SELECTED, false));

        final CallDetailActivity incoming = open(CallDetailActivity.class, detail).get();
        // Two of the three seeded calls are incoming.
        waitFor(() -> incoming.adapter.getCount() == 2);
        assertEquals("Delete (2)", incoming.actionButton.getText().toString());
        // Clicking a row toggles its selection, so the count drops to one.
        incoming.adapter.getView(0, null, new FrameLayout(incoming)).performClick();
        assertEquals("Delete (1)", incoming.actionButton.getText().toString());
        assertEquals(1, incoming.adapter.getSelectedIds().length);
    }

    @Test
    public void callDetailListsTheCallsByDateAndDeletesTheSelectedOnes() throws Exception {
        // This number differs from call 1's only by a dash and a space. The icon check below
        // expects call 1 to pick up this photo.
        contacts.db.execSQL("INSERT INTO phones VALUES ('555-123 4567', 'content://com.android.contacts/contacts/7/photo')");
        // Calls 1 and 2 fall on the same day one hour apart, and call 3 falls on an earlier month,
        // so the list shows two day headers with the newest first.
        long march5 = new GregorianCalendar(2020, Calendar.MARCH, 5, 14, 7).getTimeInMillis();
        call(1, CallLog.Calls.OUTGOING_TYPE, "Ann", "5551234567", march5);
        // A call with no name shows as ---.
        call(2, CallLog.Calls.MISSED_TYPE, null, "5550000", march5 - 3600000);
        call(3, CallLog.Calls.INCOMING_TYPE, "Bob", "5559999", new GregorianCalendar(2020, Calendar.FEBRUARY, 10, 20, 0).getTimeInMillis());
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent intent = new Intent(app, CallDetailActivity.class).putExtra(CallDetailActivity.EXTRA_CALL_TYPE, CallType.ALL);
        final CallDetailActivity activity = open(CallDetailActivity.class, intent).get();
        // Polls until the adapter holds all three calls.
        waitFor(() -> activity.adapter.getCount() == 3);

        final CallDetailAdapter adapter = activity.adapter;
        final ViewGroup parent = new FrameLayout(activity);
        assertEquals("3 calls", activity.totalCallsTextView.getText().toString());
        // A header reads as the localized month name, then the zero-padded day, then the year.
        assertEquals(app.getString(R.string.march) + " 05 2020", headerText(adapter, 0, parent));
        // Calls on the same day share a header id, which groups them under one header; a different
        // day gets a different id.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertFalse(adapter.getHeaderId(1) == adapter.getHeaderId(2));
        assertEquals(app.getString(R.string.february) + " 10 2020", headerText(adapter, 2, parent));
        View first = adapter.getView(0, null, parent);
        assertEquals("Ann", ((TextView) first.findViewById(R.id.call_name)).getText().toString());
        // The row's time uses the device's time format applied to the call's millisecond date.
        assertEquals(DateFormat.getTimeFormat(app).format(new Date(march5)), ((TextView) first.findViewById(R.id.call_time)).getText().toString());
        assertEquals("---", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.call_name)).getText().toString());
        // The photo arrives after binding. The wait ends when the icon is empty or is no longer
        // the default ic_contact drawable.
        waitFor(() -> {
            Drawable photo = ((ImageView) adapter.getView(0, null, parent).findViewById(R.id.call_contact_icon)).getDrawable();
            return photo == null || shadowOf(photo).getCreatedFromResId() != R.drawable.ic_contact;
        });
        // Call 3 has no matching phone row, so it keeps the default icon.
        ImageView noPhoto = adapter.getView(2, null, parent).findViewById(R.id.call_contact_icon);
        assertEquals(R.drawable.ic_contact, shadowOf(noPhoto.getDrawable()).getCreatedFromResId());

        // Select all checks the three calls, and unchecking call 2 leaves two and clears the
        // select-all box.
        activity.allCallsCheckbox.performClick();
        assertEquals("Delete (3)", activity.actionButton.getText().toString());
        adapter.getView(1, null, parent).performClick();
        assertEquals("Delete (2)", activity.actionButton.getText().toString());
        assertFalse(activity.allCallsCheckbox.isChecked());
        // Deleting calls 1 and 3 leaves only id 2 in the table. A second of looper time later, the
        // completed screen starts and the detail finishes.
        activity.actionButton.performClick();
        waitFor(() -> remainingCalls().size() == 1);
        assertEquals(2L, (long) remainingCalls().get(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CallAndSmsCompletedActivity.class.getName(), HostInput.nextActivity());
        assertTrue(activity.isFinishing());
    }

    private static String headerText(CallDetailAdapter adapter, int position, ViewGroup parent) {
        return ((TextView) adapter.getHeaderView(position, null, parent).findViewById(R.id.call_section_title)).getText().toString();
    }

    @Test
    public void bulkDeleteRemovesTheCheckedCategoriesThenShowsTheSuggestions() throws Exception {
        long now = System.currentTimeMillis();
        call(1, CallLog.Calls.OUTGOING_TYPE, "Ann", "1", now);
        call(2, CallLog.Calls.INCOMING_TYPE, "Bob", "2", now);
        call(3, CallLog.Calls.MISSED_TYPE, "Cid", "3", now);
        call(4, CallLog.Calls.OUTGOING_TYPE, "Dan", "4", now);
        final CallSmsActivity activity = openOverview();
        // Rows 2 and 4 are the outgoing and missed categories. Checking them must remove calls 1,
        // 3 and 4 and keep incoming call 2.
        row(activity, 2).findViewById(R.id.call_and_sms_checkbox).performClick();
        row(activity, 4).findViewById(R.id.call_and_sms_checkbox).performClick();
        // The permissions are not yet held when the button is clicked; the granted result passed
        // next is what lets the delete run.
        activity.actionButton.performClick();
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(853, PERMISSIONS, new int[]{0, 0, 0, 0});
        waitFor(() -> remainingCalls().size() == 1);
        assertEquals(2L, (long) remainingCalls().get(0));

        // One second of looper time lets the screen start the completed activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallAndSmsCompletedActivity.class.getName(), done.getComponent().getClassName());
        // Pausing the choreographer holds the completion animation at its start, so its text can
        // be read before it ends.
        ShadowChoreographer.setPaused(true);
        CallAndSmsCompletedActivity completed = open(CallAndSmsCompletedActivity.class, done).get();
        assertTrue(HostInput.showsText(completed.findViewById(R.id.animation_base), "Call log cleaned"));
        ShadowChoreographer.setPaused(false);
        // After four seconds the suggestions fragment must be visible with at least one item, and
        // the second fragment slot must be null.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        List<Fragment> fragments = completed.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof FeatureSuggestionsFragment && fragments.get(0).isVisible());
        assertNull(fragments.get(1));
        assertTrue(((FeatureSuggestionsFragment) fragments.get(0)).recyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void bulkDeleteOfAllEmptiesTheLogAndNothingCheckedOnlyAsks() throws Exception {
        call(1, CallLog.Calls.OUTGOING_TYPE, "Ann", "1", 1000);
        // A voicemail call fits none of the four call categories, yet checking All removes it too,
        // so All empties the whole log.
        call(2, CallLog.Calls.VOICEMAIL_TYPE, "Bob", "2", 2000);
        shadowOf(app).grantPermissions(PERMISSIONS);
        CallSmsActivity activity = openOverview();
        // With nothing checked, the button only shows the please-select message: no screen starts
        // and both calls remain.
        activity.actionButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(HostInput.showsText(activity.getWindow().getDecorView(), app.getString(R.string.call_sms_please_select_item)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, remainingCalls().size());

        row(activity, 1).findViewById(R.id.call_and_sms_checkbox).performClick();
        activity.actionButton.performClick();
        waitFor(() -> remainingCalls().isEmpty());
    }

    @Test
    public void smsRowOpensTheDefaultSmsApp() {
        HostInput.install("com.example.sms", "Messages");
        // Makes the installed package the system's default SMS app, which the message row is
        // expected to launch.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        CallSmsActivity activity = openOverview();
        // Row 7 is the received-messages category. Message rows open the default SMS app with
        // ACTION_MAIN instead of a detail screen.
        row(activity, 7).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.sms", next.getComponent().getPackageName());
        assertEquals(Intent.ACTION_MAIN, next.getAction());
    }
}
