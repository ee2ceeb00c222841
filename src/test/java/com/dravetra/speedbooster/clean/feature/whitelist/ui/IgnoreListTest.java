/*
 * Checks the two ignore-list screens, JunkIgnoreActivity and MemoryIgnoreActivity, both
 * AppWhiteListActivity subclasses. Each is checked against the manager it saves to and against the
 * screen that later reads the saved list. setUp registers two running apps and runs the data
 * update so both lists hold exactly two rows. listed() builds a screen from an Intent its caller
 * produced and waits for both rows, and row() finds a row by its label. Saves are checked after
 * pause().stop(), and the reading screen, JunkActivity or a restarted PowerBoostActivity, is
 * checked last.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import static com.dravetra.speedbooster.clean.HostInput.app;
import static com.dravetra.speedbooster.clean.HostInput.file;
import static com.dravetra.speedbooster.clean.HostInput.idleFor;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.runDataUpdate;
import static com.dravetra.speedbooster.clean.HostInput.runProcess;
import static com.dravetra.speedbooster.clean.HostInput.tap;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanExpandableAdapter;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import unnamed.FileSizeFormatter;
import unnamed.JunkIgnoreManager;
import unnamed.MemoryIgnoreManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostInput.ProcessMemoryShadow.class)
public class IgnoreListTest {

    @Rule
    public final HostInput host = new HostInput();

    @Before
    public void setUp() throws Exception {
        install("com.example.alpha", "Alpha", false, 40000, 0, 0);
        runProcess("com.example.alpha", 1001, 2048);
        install("com.example.beta", "Beta");
        runProcess("com.example.beta", 1002, 1024);
        runDataUpdate();
    }

    /** The screen once the registry's apps are listed. */
    private static ActivityController<? extends AppWhiteListActivity> listed(Class<? extends AppWhiteListActivity> screen, Intent intent) throws Exception {
        // The Intent must already name the expected screen, so an Intent produced by a static
        // starter or a menu action is checked as well as used.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends AppWhiteListActivity> controller = Robolectric.buildActivity(screen, intent).setup();
        final AppWhiteListActivity activity = controller.get();
        // Rows load asynchronously, so the wait ends once both installed apps are in the adapter;
        // the extra idle lets the RecyclerView lay the rows out so row() can find their holders.
        waitFor(() -> activity.adapter.getItemCount() == 2);
        idleFor(100);
        return controller;
    }

    private static CheckableRelativeLayout row(AppWhiteListActivity activity, String label) {
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
            // would throw on the next line, so every row must be on screen.
            MemoryIgnoreAdapter.AppItemViewHolder holder =
                    (MemoryIgnoreAdapter.AppItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder.txtAppName.getText().toString().equals(label)) {
                return holder.checkableRelativeLayout;
            }
        }
        // A label with no matching row fails, with the label as the message.
        throw new AssertionError(label);
    }

    @Test
    public void junkListShowsIgnoredCheckedSavesChangeThatTheScanReads() throws Exception {
        // Alpha gets a cache file, and only Beta is stored as junk-ignored before opening, so one
        // row starts checked and the count text begins with 1.
        file("Android/data/com.example.alpha/cache/a.tmp", 0);
        JunkIgnoreManager.getInstance(app()).savePackages(Collections.singleton("com.example.beta"));
        ActivityController<? extends AppWhiteListActivity> screen = listed(JunkIgnoreActivity.class, JunkIgnoreActivity.intentOf(app()));
        AppWhiteListActivity activity = screen.get();
        assertTrue(row(activity, "Beta").isChecked());
        assertFalse(row(activity, "Alpha").isChecked());
        assertTrue(activity.mIgnoreText.getText().toString().startsWith("1 "));

        tap(row(activity, "Alpha"));
        assertTrue(activity.mIgnoreText.getText().toString().startsWith("2 "));
        // The new set is read only after pause().stop(), the point by which the screen is expected
        // to have saved it; it then holds Alpha as well as Beta.
        screen.pause().stop();
        assertTrue(JunkIgnoreManager.getInstance(app()).getPackages().contains("com.example.alpha"));

        // A fresh JunkActivity scans with both apps now on the junk list; the wait ends when its
        // scan result adapter is in place.
        final JunkActivity junk = Robolectric.buildActivity(JunkActivity.class).setup().get();
        waitFor(() -> junk.mListView.getExpandableListAdapter() instanceof JunkCleanExpandableAdapter);
        // Only the system cache (Alpha's 40,000 B) is left selected; Alpha's cache file is not.
        assertEquals(FileSizeFormatter.getSizeParts(junk, 40000)[0], junk.mCleaningSize.getText().toString());
    }

    @Test
    public void memoryListFromPowerBoostStartsWithEveryAppSavesChangeThatPowerBoostReads() throws Exception {
        ActivityController<PowerBoostActivity> boost = Robolectric.buildActivity(PowerBoostActivity.class).setup();
        boost.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_ignore_list));
        ActivityController<? extends AppWhiteListActivity> screen = listed(MemoryIgnoreActivity.class, shadowOf(boost.get()).getNextStartedActivity());
        AppWhiteListActivity activity = screen.get();
        // The memory list starts with every app checked, though nothing was saved beforehand.
        assertTrue(row(activity, "Alpha").isChecked());
        assertTrue(row(activity, "Beta").isChecked());

        tap(row(activity, "Alpha"));
        assertTrue(activity.mIgnoreText.getText().toString().startsWith("1 "));
        // The boost screen is stopped too, so restarting it makes it load its apps again with the
        // saved list.
        boost.pause().stop();
        screen.pause().stop();
        assertFalse(MemoryIgnoreManager.getInstance(app()).getPackages().contains("com.example.alpha"));

        boost.restart().start().resume();
        // The restarted screen's selected count reads 1 once it has reloaded its apps using the
        // list saved without Alpha.
        waitFor(() -> "1".equals(boost.get().selectedAppCountTextView.getText().toString()));
    }
}
