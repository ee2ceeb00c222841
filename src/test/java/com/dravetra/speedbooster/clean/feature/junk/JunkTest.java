/*
 * Robolectric tests of the junk scan and clean flow, driven through HostInput. Each test starts
 * from the fixture that setUp builds, scans with JunkActivity, and reads its categoryResults, its
 * progress adapter and junkToClean directly. The scanned helper waits until the result adapter is
 * attached and no animation is running, so its callers never see the progress list. Cleaning hands
 * the checked byte count to JunkCleanActivity through the junk_size extra. The last test follows
 * that screen from its animation fragment to the suggestions fragment. Every byte total asserted
 * here is a sum of the sizes that setUp passes to install and file.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import static com.dravetra.speedbooster.clean.HostInput.app;
import static com.dravetra.speedbooster.clean.HostInput.archive;
import static com.dravetra.speedbooster.clean.HostInput.file;
import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.idleFor;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.runDataUpdate;
import static com.dravetra.speedbooster.clean.HostInput.runProcess;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.AppJunkGroup;
import unnamed.AppPreferences;
import unnamed.CategoryResult;
import unnamed.FileSizeFormatter;
import unnamed.JunkIgnoreManager;
import unnamed.ScanCategory;

/**
 * ProcessMemoryShadow is installed for every test because setUp starts a process with a memory
 * size, and the memory category reports that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostInput.ProcessMemoryShadow.class)
public class JunkTest {
    @Rule
    public final HostInput host = new HostInput();
    private File alphaCache;
    private File betaCache;
    private File apk;

    /**
     * Alpha (40,000 B of app cache, running with 2 MB) and Beta (30,000 B, on the junk ignore list)
     * with a cache file each on storage, and an APK of an app that is not installed.
     */
    @Before
    public void setUp() throws Exception {
        // Alpha's 40000 B and Beta's 30000 B of app cache add up to the 70000 B that the first
        // test expects as the running total and as the system cache group.
        install("com.example.alpha", "Alpha", false, 40000, 0, 0);
        // Pid 1001 with 2048, which the memory progress row reports as 2048 * 1024 B and which the
        // clean test expects to be killed.
        runProcess("com.example.alpha", 1001, 2048);
        install("com.example.beta", "Beta", false, 30000, 0, 0);
        alphaCache = file("Android/data/com.example.alpha/cache/a.tmp", 5000);
        betaCache = file("Android/data/com.example.beta/cache/b.tmp", 3000);
        // Gamma is never installed, so this APK belongs to no installed app; the second test
        // re-archives the same file under Alpha to change that.
        apk = archive(file("Download/old.apk", 7000), "com.example.gamma", "Gamma", "1");
        // Stored before runDataUpdate and the scan, so Beta's cache group is expected to come out
        // unchecked.
        JunkIgnoreManager.getInstance(app()).savePackages(Collections.singleton("com.example.beta"));
        runDataUpdate();
    }

    /**
     * Looks the category up by identity; when the scan produced no result for it, the test fails
     * with the category as the message instead of getting null.
     */
    private static CategoryResult result(JunkActivity activity, ScanCategory category) {
        for (CategoryResult result : activity.categoryResults) {
            if (result.category == category) {
                return result;
            }
        }
        throw new AssertionError(category);
    }

    /**
     * The number part of a size as the header shows it, so expectations follow the formatter's
     * units instead of hard-coded text.
     */
    private static String shown(Context context, long size) {
        return FileSizeFormatter.getSizeParts(context, size)[0];
    }

    /**
     * Fully sets up the activity, then waits for the result adapter and the end of any animation;
     * tests that need the progress stage build the activity by hand instead.
     */
    private static JunkActivity scanned() throws Exception {
        final JunkActivity activity = Robolectric.buildActivity(JunkActivity.class).setup().get();
        waitFor(() -> activity.mListView.getExpandableListAdapter() == activity.junkAdapter && !activity.animating);
        return activity;
    }

    @Test
    public void scanShowsRunningTotalThenCategoriesWithIgnoredAppUnchecked() throws Exception {
        // Only create runs at first, so the scan's progress can be read before the activity is
        // started and resumed.
        ActivityController<JunkActivity> controller = Robolectric.buildActivity(JunkActivity.class, fromHome(R.id.arc_progress_disk_space)).create();
        final JunkActivity activity = controller.get();
        // With the clock held, the scan cannot reach its result list.
        waitFor(() -> activity.progressAdapter.getProgressItem(0).summary == 70000, 0);
        // The header shows the running total while the scan is still on its progress list.
        assertEquals(shown(activity, 70000), activity.mCleaningSize.getText().toString());
        // Bringing the activity to visible lets the list lay out rows, so child views can be
        // inspected.
        controller.start().postCreate(null).resume().visible();
        // The finished APK section shows its completion icon in place of the progress bar.
        waitFor(() -> !activity.progressAdapter.getProgressItem(1).expanded, 0);
        // Child 1 of the progress list is the APK section row.
        View apkRow = activity.mListView.getChildAt(1);
        assertEquals(View.VISIBLE, apkRow.findViewById(R.id.junk_ld_item_complete).getVisibility());
        assertFalse(apkRow.findViewById(R.id.junk_ld_item_progress).isShown());
        waitFor(() -> activity.mListView.getExpandableListAdapter() == activity.junkAdapter);

        // 78000 = the 70000 system cache + Alpha's 5000 B file + Beta's 3000 B file.
        CategoryResult cache = result(activity, ScanCategory.CACHE_JUNK);
        assertEquals(78000, cache.totalSize);
        AppJunkGroup system = cache.groups.get(0);
        assertEquals(activity.getString(R.string.junk_system_cache), system.label);
        assertEquals(70000, system.totalSize);
        assertTrue(system.ignored);
        assertEquals("com.example.alpha", cache.groups.get(1).packageName);
        assertEquals(5000, cache.groups.get(1).totalSize);
        assertTrue(cache.groups.get(1).selected);
        // Beta's file still gets a group, but it is unchecked because Beta is on the ignore list.
        assertEquals("com.example.beta", cache.groups.get(2).packageName);
        assertFalse(cache.groups.get(2).selected);
        CategoryResult apks = result(activity, ScanCategory.OBSOLETE_APK);
        assertEquals(7000, apks.totalSize);
        // An APK group's summary is the file path, not an app name.
        assertEquals(apk.getPath(), apks.groups.get(0).summary);
        assertEquals(1001, result(activity, ScanCategory.MEMORY_BOOST).groups.get(0).process.pid);
        assertEquals(2048 * 1024, activity.progressAdapter.getProgressItem(2).summary);
        assertEquals(3, activity.mListView.getExpandableListAdapter().getGroupCount());
        // Once the list settles, 75000 = the 70000 system cache + Alpha's 5000; Beta's 3000, the
        // APK's 7000 and the 2 MB of memory are not counted.
        idleFor(600);
        assertEquals(75000, activity.junkToClean);
        assertEquals(shown(activity, 75000), activity.mCleaningSize.getText().toString());
    }

    @Test
    public void smallAppCachesMakeNoSystemCacheGroupAndAnInstalledAppsApkStartsChecked() throws Exception {
        // Smaller caches, 20000 + 5000, before the scan; the cache category then holds only the
        // two per-app file groups.
        install("com.example.alpha", "Alpha", false, 20000, 0, 0);
        install("com.example.beta", "Beta", false, 5000, 0, 0);
        // The same APK now names Alpha, which is installed.
        archive(apk, "com.example.alpha", "Alpha", "1");

        JunkActivity activity = scanned();
        CategoryResult cache = result(activity, ScanCategory.CACHE_JUNK);
        assertEquals(2, cache.groups.size());
        // 8000 = Alpha's 5000 + Beta's 3000 B files.
        assertEquals(8000, cache.totalSize);
        assertTrue(result(activity, ScanCategory.OBSOLETE_APK).groups.get(0).selected);
        // 12000 = Alpha's 5000 + the APK's 7000, with Beta still unchecked.
        assertEquals(12000, activity.junkToClean);
    }

    @Test
    public void checkboxesChangeSelectionAndCleanRemovesSelectedJunkThenOpensResult() throws Exception {
        JunkActivity activity = scanned();
        // Checking child 1 adds the APK's 7000 to the default 75000.
        activity.mListView.getChildAt(1).findViewById(R.id.junk_group_list_checkbox).performClick();
        assertEquals(82000, activity.junkToClean);
        activity.mListView.expandGroup(0);
        // Lets the expansion settle, so that children 1 and 2 are the system cache row and Alpha's
        // row.
        idleFor(100);
        // A click on the system cache row opens its list of apps; a click on Alpha unchecks it.
        activity.mListView.performItemClick(activity.mListView.getChildAt(1), 1, 0);
        assertTrue(result(activity, ScanCategory.CACHE_JUNK).groups.get(0).expanded);
        assertEquals(82000, activity.junkToClean);
        activity.mListView.performItemClick(activity.mListView.getChildAt(2), 2, 0);
        // 77000 = 82000 less Alpha's 5000.
        assertEquals(77000, activity.junkToClean);
        assertEquals(shown(activity, 77000), activity.mCleaningSize.getText().toString());

        long before = System.currentTimeMillis();
        activity.findViewById(R.id.junk_clean_btn).performClick();
        // The APK's deletion shows the clean is under way; the extra idle lets the rest finish and
        // the result screen start.
        waitFor(() -> !apk.exists());
        idleFor(700);
        // Alpha, now unchecked, and Beta, ignored, both keep their cache files.
        assertTrue(alphaCache.exists());
        assertTrue(betaCache.exists());
        assertTrue(ShadowProcess.wasKilled(1001));
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.alpha", shadowOf(am).getBackgroundPackage());
        // before was read ahead of the click, so the stored clean time must come from this clean.
        assertTrue(AdConfig.getInstance(activity).getLastJunkCleanTime() >= before);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), next.getComponent().getClassName());
        // 77000 = the 70000 system cache + the APK's 7000, which is what stayed checked.
        assertEquals(77000, next.getLongExtra("junk_size", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultShowsAmountAnimatesResetsStoredSizeThenSuggestions() {
        // A nonzero stored size makes it visible when the activity clears it.
        AppPreferences.INSTANCE.putLong("pref_key_junk_size", 123456L);
        JunkCleanActivity.startActivity(app(), 77000);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ActivityController<JunkCleanActivity> controller = Robolectric.buildActivity(JunkCleanActivity.class, intent).create().start();
        JunkCleanActivity activity = controller.get();
        String amount = ((TextView) activity.findViewById(R.id.junk_com_amount)).getText().toString();
        assertTrue(amount, amount.contains(FileSizeFormatter.formatSizeDetailed(activity, 77000)));
        TextView value = (TextView) activity.findViewById(R.id.value);
        assertEquals(FileSizeFormatter.getCompactSizeParts(activity, 77000)[0], value.getText().toString());
        // Still untouched after create and start; the reset only comes once the animation has run.
        assertEquals(123456L, AppPreferences.INSTANCE.getLong("pref_key_junk_size", -1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof JunkCleanAnimationFragment);

        controller.postCreate(null).resume().visible();
        // 3500 ms covers the animation, after which the stored size is 0 and the suggestions
        // fragment fills the container.
        idleFor(3500);
        assertEquals(0L, AppPreferences.INSTANCE.getLong("pref_key_junk_size", -1));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof FeatureSuggestionsFragment);
        assertFalse(shown.isHidden());
    }
}
