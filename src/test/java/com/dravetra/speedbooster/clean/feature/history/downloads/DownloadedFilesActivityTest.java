/*
 * Exercises DownloadedFilesActivity on a Downloads folder that setUp fills with files of known
 * sizes and ages, plus a nested folder and an APK archive. Tests open the screen with storage
 * granted, read each tab's ExpandableListView back as strings through shown(), tick rows through
 * check(), and drive the CLEAN, CLEANED and INSTALL dialogs found by fragment tag. Rows are
 * grouped by age into Today, Yesterday, This week and Older, and tabs split them by kind. Scans
 * complete after the screen opens or a grant arrives, so reads are guarded by waitFor or idleFor.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import static com.dravetra.speedbooster.clean.HostInput.archive;
import static com.dravetra.speedbooster.clean.HostInput.idleFor;
import static com.dravetra.speedbooster.clean.HostInput.open;
import static com.dravetra.speedbooster.clean.HostInput.showsText;
import static com.dravetra.speedbooster.clean.HostInput.tap;
import static com.dravetra.speedbooster.clean.HostInput.text;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.AllFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.DocumentFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.MediaFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.OtherFilesFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesActivityTest {

    private static final long HOUR = 3600000L;
    private static final long DAY = 24 * HOUR;

    @Rule
    public final HostInput host = new HostInput();
    /**
     * Kept so tests can check which files a clean deleted and match the URIs of started intents.
     */
    private File photo, song, report, setup, folder;

    /** A file in the public Downloads folder, last changed the given time ago. */
    private static File download(String name, int bytes, long age) throws Exception {
        File file = HostInput.download(name, bytes);
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        // Ages place the files as asserted below: HOUR in Today, DAY + HOUR in Yesterday, 3 * DAY
        // in This week and 10 * DAY in Older.
        photo = download("photo.jpg", 2048, HOUR);
        song = download("song.mp3", 1536, DAY + HOUR);
        report = download("report.pdf", 4096, 3 * DAY);
        // The APK is written as a package archive with a label and version, and its row shows the
        // label "Setup App" rather than the file name.
        setup = archive(download("setup.apk", 3072, 10 * DAY), "com.example.setup", "Setup App", "1.0");
        // The two nested files sum to 500 + 1036 = 1536 bytes, which the folder row shows as 1.5
        // KB, so a folder's size includes deeper subfolders.
        download("stuff/a.bin", 500, 0L);
        download("stuff/deeper/b.bin", 1036, 0L);
        // The folder is a sibling of setup.apk in Downloads; its time is set to now so it groups
        // under Today.
        folder = setup.getParentFile().toPath().resolve("stuff").toFile();
        folder.setLastModified(System.currentTimeMillis());
    }

    /**
     * Grants storage before the screen opens and returns once the all-files tab has a group.
     */
    private static ActivityController<DownloadedFilesActivity> startGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DownloadedFilesActivity> screen = open(DownloadedFilesActivity.class, null);
        waitFor(() -> list(screen.get(), AllFilesFragment.class).getExpandableListAdapter().getGroupCount() > 0);
        return screen;
    }

    /**
     * Finds the attached fragment of the given tab class and returns its list; fails the test if
     * no fragment of that class is attached.
     */
    private static ExpandableListView list(DownloadedFilesActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return (ExpandableListView) fragment.getView().findViewById(R.id.downloaded_files_expandable_list_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** "group: size [child (type) size, ...]" for each group the tab shows. */
    private static List<String> shown(ExpandableListView list) {
        // Renders group and child views straight from the adapter, so every child is read whether
        // or not the list shows it; the Today group of 2048 + 1536 = 3584 bytes reads "Today: 3.5
        // KB [photo (image - jpg) 2.0 KB, stuff (Folder) 1.5 KB]".
        FilesDataAdapter adapter = (FilesDataAdapter) list.getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            View header = adapter.getGroupView(g, true, null, list);
            List<String> children = new ArrayList<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                children.add(text(row, R.id.item_file_name) + " (" + text(row, R.id.item_file_type) + ") "
                        + text(row, R.id.item_file_size));
            }
            groups.add(text(header, R.id.downloaded_files_group_name) + ": "
                    + text(header, R.id.downloaded_files_group_size) + " " + children);
        }
        return groups;
    }

    /**
     * A negative child taps the group's check box, and any other value taps that child's selected
     * box; each tap toggles, as the selection test shows.
     */
    private static void check(ExpandableListView list, int group, int child) {
        FilesDataAdapter adapter = (FilesDataAdapter) list.getExpandableListAdapter();
        View view = child < 0 ? adapter.getGroupView(group, true, null, list)
                : adapter.getChildView(group, child, false, null, list);
        tap(view.findViewById(child < 0 ? R.id.downloaded_files_group_check_box : R.id.item_file_selected));
    }

    /**
     * A dialog may be added after the tap that opens it returns, so the lookup first waits for the
     * tag.
     */
    private static DialogFragment dialog(DownloadedFilesActivity activity, String tag) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String dialogText(DialogFragment dialog, int id) {
        return text(dialog.getDialog().getWindow().getDecorView(), id);
    }

    @Test
    public void scanAsksForStorageThenSortsDownloadsByCategoryAndAge() throws Exception {
        ActivityController<DownloadedFilesActivity> asked = Robolectric.buildActivity(DownloadedFilesActivity.class).setup();
        DownloadedFilesActivity denied = asked.get();
        // The first screen opens without the permission and asks for it; the result is delivered
        // by hand because Robolectric records the request but never answers it.
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue("denied, the screen closes", denied.isFinishing());

        // The denied screen is destroyed, and a new one receives the grant along with the old
        // request's code and permissions.
        asked.pause().stop().destroy();
        DownloadedFilesActivity activity = Robolectric.buildActivity(DownloadedFilesActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> list(activity, AllFilesFragment.class).getExpandableListAdapter().getGroupCount() > 0);
        // KB here is 1024 bytes: photo's 2048 reads 2.0 KB, song's 1536 reads 1.5, report's 4096
        // reads 4.0 and the APK's 3072 reads 3.0.
        assertEquals("[Today: 3.5 KB [photo (image - jpg) 2.0 KB, stuff (Folder) 1.5 KB],"
                        + " Yesterday: 1.5 KB [song (audio - mp3) 1.5 KB],"
                        + " This week: 4.0 KB [report (application - pdf) 4.0 KB],"
                        + " Older: 3.0 KB [Setup App (Application - apk) 3.0 KB]]",
                shown(list(activity, AllFilesFragment.class)).toString());
        assertEquals("[Today: 2.0 KB [photo (image - jpg) 2.0 KB], Yesterday: 1.5 KB [song (audio - mp3) 1.5 KB]]",
                shown(list(activity, MediaFilesFragment.class)).toString());
        assertEquals("[This week: 4.0 KB [report (application - pdf) 4.0 KB]]",
                shown(list(activity, DocumentFilesFragment.class)).toString());
        // A second grant (asked twice, as when the screen turned) scans again.
        song.delete();
        // After song.delete() the second grant rescans, so the media tab drops from two groups to
        // one.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shown(list(activity, MediaFilesFragment.class)).size() == 1);
        assertFalse(shown(list(activity, AllFilesFragment.class)).toString().contains("song"));
        // The fourth page holds the other-files tab; showing it and idling lets its fragment load
        // before list() looks for it.
        activity.viewPager.setCurrentItem(3);
        idleFor(20);
        assertEquals("[Today: 1.5 KB [stuff (Folder) 1.5 KB], Older: 3.0 KB [Setup App (Application - apk) 3.0 KB]]",
                shown(list(activity, OtherFilesFragment.class)).toString());
        assertEquals(View.GONE, activity.emptyFiles.getVisibility());
    }

    @Test
    public void selectionSetsTheButtonAndDeleteFreesTheSelectedFiles() throws Exception {
        // Root and external storage each report 100 blocks, with 50 and 30 available; the 40%
        // remaining asserted later matches (50 + 30) of (100 + 100).
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 100, 50, 50);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 30, 30);
        DownloadedFilesActivity activity = startGranted().get();
        ExpandableListView all = list(activity, AllFilesFragment.class);

        tap(activity.actionButton);
        idleFor(20);
        assertTrue("nothing selected says so", showsText(activity.getWindow().getDecorView(), "Nothing selected"));

        // Ticking the Today group selects both its rows for 3.5 KB; unticking child 1, the 1.5 KB
        // folder, leaves photo's 2.0 KB; ticking report in This week adds 4.0 KB for 6.0 KB.
        check(all, 0, -1);
        assertEquals("Clean 3.5 KB", activity.actionButton.getText().toString());
        check(all, 0, 1);
        assertEquals("Clean 2.0 KB", activity.actionButton.getText().toString());
        check(all, 2, 0);
        assertEquals("Clean 6.0 KB", activity.actionButton.getText().toString());

        tap(activity.actionButton);
        DialogFragment ask = dialog(activity, "CLEAN");
        // Two files are selected, photo and report; the folder was unticked and must survive the
        // delete.
        assertTrue(dialogText(ask, R.id.message).startsWith("Delete 2 selected files?"));
        tap(ask.getDialog().findViewById(R.id.button_confirm));
        assertFalse(photo.exists());
        assertFalse(report.exists());
        assertTrue(folder.exists());
        DialogFragment done = dialog(activity, "CLEANED");
        assertEquals("6.0 KB cleaned", dialogText(done, R.id.title));
        assertEquals("2 files deleted\n40% storage remaining", dialogText(done, R.id.message));
        // With the selection gone the button keeps only its prefix, and This week vanishes from
        // every tab because report was its only row.
        assertEquals("Clean ", activity.actionButton.getText().toString());
        assertEquals("[Today: 1.5 KB [stuff (Folder) 1.5 KB],"
                        + " Yesterday: 1.5 KB [song (audio - mp3) 1.5 KB],"
                        + " Older: 3.0 KB [Setup App (Application - apk) 3.0 KB]]",
                shown(all).toString());
        // The empty_files view sits in the list's parent layout and shows once the documents tab
        // has no groups.
        assertEquals(View.VISIBLE, ((View) list(activity, DocumentFilesFragment.class).getParent())
                .findViewById(R.id.empty_files).getVisibility());
        assertEquals("[]", shown(list(activity, DocumentFilesFragment.class)).toString());

        // Cleaning the rest empties every tab.
        for (int group = 0; group < 3; group++) {
            check(all, group, -1);
        }
        tap(activity.actionButton);
        ask = dialog(activity, "CLEAN");
        // The other-files tab is brought up while the prompt is open, so its fragment exists and
        // is emptied by the delete too.
        activity.viewPager.setCurrentItem(3);
        idleFor(20);
        tap(ask.getDialog().findViewById(R.id.button_confirm));
        assertFalse(song.exists() || setup.exists() || folder.exists());
        for (Class<? extends Fragment> tab : new Class[]{MediaFilesFragment.class, DocumentFilesFragment.class, OtherFilesFragment.class}) {
            assertEquals("[]", shown(list(activity, tab)).toString());
        }
    }

    @Test
    public void tappingAFileOpensItAndAnApkAsksThenInstalls() throws Exception {
        ActivityController<DownloadedFilesActivity> screen = startGranted();
        DownloadedFilesActivity activity = screen.get();
        ExpandableListView media = list(activity, MediaFilesFragment.class);
        // Flat positions count group headers, so position 1 of the media list is photo under
        // Today.
        media.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(photo), open.getData());
        assertEquals("image/jpeg", open.getType());

        ExpandableListView all = list(activity, AllFilesFragment.class);
        // In the all-files list, counting headers and children in order, position 8 is the Setup
        // App row under Older, and tapping it brings up the install prompt.
        all.performItemClick(null, 8, 0);
        dialog(activity, "INSTALL");
        // The screen turns while the prompt shows; the prompt that comes back still installs.
        activity = screen.recreate().get();
        // The prompt is restored into the recreated screen and found there by its tag; confirming
        // it closes it and starts the install of setup.apk.
        DialogFragment ask = dialog(activity, "INSTALL");
        assertTrue(dialogText(ask, R.id.message).startsWith("Install 1 selected APKs?"));
        tap(ask.getDialog().findViewById(R.id.button_confirm));
        assertFalse("the prompt closes", ask.isAdded());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(setup), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
