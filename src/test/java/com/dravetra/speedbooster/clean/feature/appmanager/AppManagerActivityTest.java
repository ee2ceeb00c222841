/*
 * Exercises the app manager screen and its three tabs against packages and files set up through
 * HostInput: installed user apps, pre-installed system apps, and APK files found on storage. Each
 * test installs packages, runs the data update to fill the store, starts the screen, and then
 * waits for a tab adapter to reach an exact count, because the lists load asynchronously. Helpers
 * find a tab's adapter, read the texts of bound rows, tap rows, and pick a sort order through the
 * menu dialog. Another helper drains the queue of started activities, so assertions can check the
 * intents sent for uninstall, settings and install.
 */
package com.dravetra.speedbooster.clean.feature.appmanager;

import static com.dravetra.speedbooster.clean.HostInput.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.InstalledAppAdapter;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.ApkFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.AppBaseFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.InstalledFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.PreInstalledFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppDataStore;
import unnamed.AppPreferences;
import unnamed.AppRegistry;
import unnamed.AppsDbHelper;
import unnamed.AppRecordFactory;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Rule
    public final HostInput host = new HostInput();
    /**
     * The application used for the package manager shadow and the database and store singletons.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static AppManagerActivity start() {
        return open(AppManagerActivity.class, null).get();
    }

    /** The tab at the index, once its list holds that many apps. */
    @SuppressWarnings("unchecked")
    private static <T extends AppBaseFragment> T tab(AppManagerActivity activity, int index, int apps) throws Exception {
        // Tabs come from the pager adapter by position: 0 is installed apps, 1 is pre-installed
        // apps and 2 is APK files. The poll ends only when the count matches exactly.
        AppBaseFragment tab = activity.pagerAdapter.getFragment(index);
        waitFor(() -> adapterOf(tab).getItemCount() == apps);
        // Unchecked cast, so the caller's expected fragment type must match the tab at that index
        // or a ClassCastException is thrown at the call site.
        return (T) tab;
    }

    private static InstalledAppAdapter adapterOf(AppBaseFragment tab) {
        // Assumes the tab hosts its list under R.id.recyclerView with an InstalledAppAdapter. The
        // APK tab is read through its own recyclerView field instead.
        return (InstalledAppAdapter) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Reads names from the adapter's items, which shows the sorted data even for rows not yet
     * bound; rowTexts reads what the bound rows display.
     */
    private static List<String> names(InstalledAppAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).name);
        }
        return names;
    }

    /**
     * Fetches each row through HostInput.row and reads the view with the given id, giving the
     * displayed texts in list order.
     */
    private static List<String> rowTexts(AppBaseFragment tab, int id) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), id));
        }
        return texts;
    }

    private static void clickRow(AppBaseFragment tab, int position) {
        tap(row((RecyclerView) tab.getView().findViewById(R.id.recyclerView), position));
    }

    /**
     * Buttons inside fragmentActionLayout, in the order views returns them. Index 0 is the current
     * tab's main action (Uninstall, Disable or Enable, Install), and the APK tab adds Delete at
     * index 1.
     */
    private static Button actionButton(AppManagerActivity activity, int index) {
        return views(activity.fragmentActionLayout, Button.class).get(index);
    }

    /**
     * The prompt is a DialogFragment added through the fragment manager, so the helper polls until
     * its tag is registered before reaching the Dialog's confirm button.
     */
    private static void confirmDialog(AppManagerActivity activity, String tag) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(R.id.button_confirm).performClick();
    }

    /**
     * Opens the sort menu item, which shows a dialog holding a grid of choices, and clicks the
     * grid item using that item's own id. In these tests position 1 gives date order and position
     * 2 gives size order.
     */
    private static void chooseSort(AppManagerActivity activity, int position) {
        shadowOf(activity).clickMenuItem(R.id.item);
        GridView grid = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class).get(0);
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
    }

    private List<Intent> startedActivities(AppManagerActivity activity) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity hands back the latest intent first, so inserting each one at
        // index 0 restores start order. Calling the helper also empties the queue, which tests use
        // to discard earlier intents.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(0, next);
        }
        return intents;
    }

    @Test
    public void installedTabListsUserAppsAndFollowsInstallAndRemoval() throws Exception {
        // The last two numbers are summed into the shown size. Beta has 3,000,000 + 1,000,000 =
        // 4,000,000 bytes, and 4,000,000 / 1024 / 1024 is about 3.81 MB. Alpha has 1,500,000
        // bytes, which shows as 1.43 MB.
        install("com.example.beta", "Beta", false, 0, 3000000L, 1000000L);
        install("com.example.alpha", "Alpha", false, 0, 1000000L, 500000L);
        install("com.example.system", "System", true, 0, 100L, 100L);
        runDataUpdate();

        // While the database is busy the tabs' lists wait; the screen is closed before they come.
        SQLiteDatabase busy = AppsDbHelper.getInstance(app).getWritableDatabase();
        // This open transaction holds the write lock until endTransaction below.
        busy.beginTransaction();
        ActivityController<AppManagerActivity> closed = Robolectric.buildActivity(AppManagerActivity.class).setup();
        InstalledAppAdapter early = adapterOf(closed.get().pagerAdapter.getFragment(0));
        InstalledAppAdapter earlySystem = adapterOf(closed.get().pagerAdapter.getFragment(1));
        // The activity is destroyed while its loads are still pending. Ending the transaction
        // afterwards lets those loads finish into the adapters of the destroyed screen.
        closed.pause().stop().destroy();
        busy.endTransaction();
        // The loads still complete after destroy, with two user apps and one system app; the
        // system package never shows in the user tab.
        waitFor(() -> early.getItemCount() == 2 && earlySystem.getItemCount() == 1);
        // Reads the registry's private listeners list by reflection. The list must be empty, so
        // the destroyed screen left no registration behind.
        assertTrue("closed before its sizes came, the screen leaves no change listener",
                ((List<?>) ReflectionHelpers.getField(AppRegistry.getInstance(app), "listeners")).isEmpty());

        // Alpha comes before Beta under the default name order.
        InstalledFragment tab = tab(start(), 0, 2);
        InstalledAppAdapter adapter = adapterOf(tab);
        assertEquals("2", tab.mAppCount.getText().toString());
        assertEquals("[Alpha, Beta]", rowTexts(tab, R.id.item_app_list_name).toString());
        assertEquals("[1.43 MB, 3.81 MB]", rowTexts(tab, R.id.item_app_list_size).toString());
        final ImageView icon = (ImageView) row(tab.recyclerView, 0).findViewById(R.id.item_app_list_icon);
        // Icons are set after the row binds, so the test polls for a drawable before comparing its
        // color with the name's hashCode.
        waitFor(() -> icon.getDrawable() != null);
        assertEquals("Alpha".hashCode(), ((ColorDrawable) icon.getDrawable()).getColor());

        install("com.example.gamma", "Gamma");
        // The open tab follows the store: saving the new record raises the count to 3, and
        // deleting beta by package name drops it back to 2 without restarting the screen.
        AppDataStore.getInstance(app).save(AppRecordFactory.create("com.example.gamma", app.getPackageManager()));
        waitFor(() -> adapter.getItemCount() == 3);
        // Beta is removed from the package manager as well as the store, so any reload agrees with
        // the deletion.
        shadowOf(app.getPackageManager()).removePackage("com.example.beta");
        AppDataStore.getInstance(app).deleteByPackageName("com.example.beta");
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("[Alpha, Gamma]", names(adapter).toString());
        assertEquals("[Alpha, Gamma]", rowTexts(tab, R.id.item_app_list_name).toString());
    }

    @Test
    public void sortSheetReordersEveryTabAndIsReadBackOnTheNextStart() throws Exception {
        // First-install times of 3000, 1000 and 2000 and sizes of 100, 3,000,000,000 and 500 bytes
        // are chosen so date order and size order rank these three differently. Big's size is
        // above Integer.MAX_VALUE, so the size order relies on sizes being held as long.
        install("com.example.small", "small", false, 0, 100L, 0L).firstInstallTime = 3000L;
        install("com.example.big", "Big", false, 0, 3000000000L, 0L).firstInstallTime = 1000L;
        install("com.example.old", "Old", false, 0, 500L, 0L).firstInstallTime = 2000L;
        install("com.example.sysa", "Sys A", true, 0, 10L, 0L);
        install("com.example.sysb", "Sys B", true, 0, 20L, 0L);
        // Two APK files of 10 and 20 bytes. Under name order the APK tab shows Aaa first, and
        // under size order it shows Zzz first.
        archive(file("a.apk", 10), "com.example.a", "Aaa", "1");
        archive(file("z.apk", 20), "com.example.z", "Zzz", "1");
        runDataUpdate();

        AppManagerActivity activity = start();
        RecyclerView apks = ((ApkFragment) activity.pagerAdapter.getFragment(2)).recyclerView;
        waitFor(() -> apks.getAdapter().getItemCount() == 2);
        assertEquals("Aaa", text(row(apks, 0), R.id.item_app_list_name));
        InstalledFragment installed = (InstalledFragment) activity.pagerAdapter.getFragment(0);
        PreInstalledFragment preInstalled = (PreInstalledFragment) activity.pagerAdapter.getFragment(1);
        InstalledAppAdapter user = adapterOf(installed);
        InstalledAppAdapter system = adapterOf(preInstalled);
        waitFor(() -> user.getItemCount() == 3 && system.getItemCount() == 2);
        assertEquals("[Big, Old, small]", names(user).toString());
        assertEquals("Name", installed.mSortTypeText.getText().toString());

        // Position 2 picks size order, largest first: Big (3,000,000,000) before Old (500) before
        // small (100). Among system apps, Sys B (20) comes before Sys A (10).
        chooseSort(activity, 2);
        assertEquals("[Big, Old, small]", names(user).toString());
        assertEquals("[Sys B, Sys A]", names(system).toString());
        // An app whose size the system cannot tell comes after those it can.
        install("com.example.unsized", "Unsized");
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowPackageManager.class, "packageStatsMap")).remove("com.example.unsized");
        // The record is built after the package's stats entry was removed by reflection from the
        // shadow's static map, so the package manager reports no size for it.
        AppDataStore.getInstance(app).save(AppRecordFactory.create("com.example.unsized", app.getPackageManager()));
        waitFor(() -> user.getItemCount() == 4);
        assertEquals("[Big, Old, small, Unsized]", names(user).toString());
        assertEquals("Zzz", text(row(apks, 0), R.id.item_app_list_name));
        // One sort choice applies to all three tabs, including the APK tab.
        for (int tab = 0; tab < 3; tab++) {
            assertEquals("Size", activity.pagerAdapter.getFragment(tab).mSortTypeText.getText().toString());
        }
        // Position 1 picks date order, newest first: small (3000), then Old (2000), then Big
        // (1000), with Unsized still last.
        chooseSort(activity, 1);
        assertEquals("[small, Old, Big, Unsized]", names(user).toString());
        assertEquals("[small, Old, Big, Unsized]", rowTexts(installed, R.id.item_app_list_name).toString());
        // The choice persists in AppPreferences as the sort mode's name under this key.
        assertEquals("SORT_BY_DATE", AppPreferences.INSTANCE.getString("pref_key_sort_mode_string", null));

        // A new screen reads the saved mode back and opens in date order with the same ranking.
        InstalledFragment next = tab(start(), 0, 4);
        assertEquals("Date", next.mSortTypeText.getText().toString());
        assertEquals("[small, Old, Big, Unsized]", names(adapterOf(next)).toString());
    }

    @Test
    public void uninstallSendsTheSystemRequestForEachCheckedApp() throws Exception {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        install("com.example.gamma", "Gamma");
        runDataUpdate();
        AppManagerActivity activity = start();
        InstalledFragment tab = tab(activity, 0, 3);
        // Drains the intents started while opening, so only the uninstall requests are counted.
        startedActivities(activity);

        // In name order rows 0 and 2 are Alpha and Gamma, and tapping a row checks it.
        clickRow(tab, 0);
        clickRow(tab, 2);
        Button uninstall = actionButton(activity, 0);
        assertEquals("Uninstall", uninstall.getText().toString());
        // Checks that the button is laid out with a real height, not just marked visible.
        assertTrue("the button shows", uninstall.isShown() && uninstall.getHeight() > 0);
        uninstall.performClick();
        List<Intent> requests = startedActivities(activity);
        // The screen sends one ACTION_DELETE intent per checked app, in list order.
        assertEquals(2, requests.size());
        assertEquals(Intent.ACTION_DELETE, requests.get(0).getAction());
        assertEquals(Uri.parse("package:com.example.alpha"), requests.get(0).getData());
        assertEquals(Uri.parse("package:com.example.gamma"), requests.get(1).getData());

        // The second click sends nothing, which shows the first click cleared the checks.
        uninstall.performClick();
        assertTrue("the checks were taken", startedActivities(activity).isEmpty());
    }

    @Test
    public void preInstalledTabFiltersByStateAndOpensEachCheckedAppsSettings() throws Exception {
        install("com.example.on", "On", true, 0, 0, 0);
        // Two of the three system packages are disabled. The tab's count covers all three, while
        // the list starts on the enabled state and shows only On.
        install("com.example.off1", "Off one", true, 0, 0, 0).applicationInfo.enabled = false;
        install("com.example.off2", "Off two", true, 0, 0, 0).applicationInfo.enabled = false;
        install("com.example.user", "User");
        runDataUpdate();
        AppManagerActivity activity = start();
        PreInstalledFragment tab = tab(activity, 1, 1);
        InstalledAppAdapter adapter = adapterOf(tab);
        // Switches to the pre-installed page so its action button is the one in the action layout,
        // then lets the looper run.
        activity.mViewPager.setCurrentItem(1);
        idleFor(20);
        assertEquals("3", tab.mAppCount.getText().toString());
        assertEquals("[On]", names(adapter).toString());
        assertEquals("Disable", actionButton(activity, 0).getText().toString());

        // The disable toggle switches the list to disabled apps and the action button to Enable.
        tab.mDisableButton.performClick();
        assertEquals("[Off one, Off two]", rowTexts(tab, R.id.item_app_list_name).toString());
        assertEquals("Enable", actionButton(activity, 0).getText().toString());
        startedActivities(activity);
        // Row 1 is Off two. Only that row is checked, so a single settings intent opens, for its
        // package.
        clickRow(tab, 1);
        actionButton(activity, 0).performClick();
        List<Intent> opened = startedActivities(activity);
        assertEquals(1, opened.size());
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", opened.get(0).getAction());
        assertEquals(Uri.parse("package:com.example.off2"), opened.get(0).getData());
    }

    @Test
    public void apkTabListsSelectsInstallsAndDeletesApkFiles() throws Exception {
        // Kept is installed and also has an APK, so its row reads Installed; Fresh exists only as
        // an APK.
        install("com.example.kept", "Kept");
        File kept = archive(file("Download/kept.apk", 3072), "com.example.kept", "Kept", "2.0");
        File fresh = archive(file("apps/sub/fresh.apk", 1024), "com.example.fresh", "Fresh", "1.1");
        // Five files are created, yet the scan is expected to list only Kept and Fresh.
        archive(file("apps/base.apk", 10), "com.example.base", "Base", "1");
        file("apps/broken.apk", 10);
        file("notes.txt", 10);

        ActivityController<AppManagerActivity> screen = open(AppManagerActivity.class, null);
        // Selecting the APK page starts its scan. The wait also requires the loading view to be
        // gone, so the scan has finished before the rows are read.
        screen.get().mViewPager.setCurrentItem(2);
        ApkFragment first = (ApkFragment) screen.get().pagerAdapter.getFragment(2);
        waitFor(() -> first.recyclerView.getAdapter().getItemCount() == 2 && first.loadingView.getVisibility() != View.VISIBLE);
        // The screen turns while the prompt for the APK that the scan selected shows.
        actionButton(screen.get(), 0).performClick();
        // The prompt is a fragment tagged INSTALL, and the fragment manager restores it into the
        // recreated activity.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("INSTALL") != null);
        AppManagerActivity activity = screen.recreate().get();
        // Confirming the prompt carried over from the old instance must close it without starting
        // any install intent.
        confirmDialog(activity, "INSTALL");
        idleFor(20);
        assertNull("the prompt closes", activity.getSupportFragmentManager().findFragmentByTag("INSTALL"));
        assertTrue("and installs nothing", startedActivities(activity).isEmpty());
        // The recreated screen's APK tab scans again, so the test waits for both rows and for the
        // loading view to go away.
        ApkFragment tab = (ApkFragment) activity.pagerAdapter.getFragment(2);
        RecyclerView list = tab.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2 && tab.loadingView.getVisibility() != View.VISIBLE);
        assertEquals("2", tab.mAppCount.getText().toString());
        assertEquals("Fresh", text(row(list, 0), R.id.item_app_list_name));
        assertEquals("v1.1", text(row(list, 0), R.id.item_app_list_version));
        // Fresh is 1024 bytes, which shows as 1.00 KB with two decimals.
        assertEquals("1.00 KB", text(row(list, 0), R.id.item_app_list_size));
        assertEquals("Not installed", text(row(list, 0), R.id.item_app_list_installed));
        assertEquals("Installed", text(row(list, 1), R.id.item_app_list_installed));
        // The total equals Kept's 3072 bytes alone, so after the scan only Kept is selected.
        assertEquals("3.00 KB", tab.totalSizeView.getText().toString());

        // Tapping Fresh adds its bytes: 3072 + 1024 = 4096, which shows as 4.00 KB. With both rows
        // selected, the select-all box checks itself.
        tap(row(list, 0));
        assertEquals("4.00 KB", tab.totalSizeView.getText().toString());
        assertTrue(tab.selectAllCheckBox.isChecked());
        // Clearing every selection drops the total to 0.00 B.
        tab.selectAllCheckBox.performClick();
        assertEquals("0.00 B", tab.totalSizeView.getText().toString());
        // With nothing selected, the install button shows no prompt.
        actionButton(activity, 0).performClick();
        idleFor(20);
        assertNull("nothing selected, nothing asked", activity.getSupportFragmentManager().findFragmentByTag("INSTALL"));
        // Selecting only Fresh leaves select-all unchecked, so the install below targets Fresh
        // alone.
        tap(row(list, 0));
        assertFalse(tab.selectAllCheckBox.isChecked());

        startedActivities(activity);
        // The install request is ACTION_VIEW on the file URI with the package-archive MIME type.
        actionButton(activity, 0).performClick();
        confirmDialog(activity, "INSTALL");
        List<Intent> installs = startedActivities(activity);
        assertEquals(1, installs.size());
        assertEquals(Intent.ACTION_VIEW, installs.get(0).getAction());
        assertEquals(Uri.fromFile(fresh), installs.get(0).getData());
        assertEquals("application/vnd.android.package-archive", installs.get(0).getType());

        // Select all, then Delete behind the CLEAN prompt, removes both files from storage,
        // empties the list and shows the empty-state view.
        tab.selectAllCheckBox.performClick();
        Button delete = actionButton(activity, 1);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        confirmDialog(activity, "CLEAN");
        assertFalse(kept.exists());
        assertFalse(fresh.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("0", tab.mAppCount.getText().toString());
        assertEquals("0.00 B", tab.totalSizeView.getText().toString());
        assertEquals(View.VISIBLE, tab.noItemsScreen.getVisibility());
    }
}
