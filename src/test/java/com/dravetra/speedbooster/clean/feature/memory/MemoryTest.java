/*
 * Robolectric tests of the memory boost. MemoryActivity lists the running apps that HostInput
 * fakes with runProcess and sums the checked ones into its header. On boost it hands the total in
 * KB and the chosen targets to MemoryCleanActivity, which kills the processes. runProcess takes
 * sizes in KB, so the assertions multiply by 1024 to get the bytes the formatter shows.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import static com.dravetra.speedbooster.clean.HostInput.app;
import static com.dravetra.speedbooster.clean.HostInput.fromHome;
import static com.dravetra.speedbooster.clean.HostInput.idleFor;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.row;
import static com.dravetra.speedbooster.clean.HostInput.runDataUpdate;
import static com.dravetra.speedbooster.clean.HostInput.runProcess;
import static com.dravetra.speedbooster.clean.HostInput.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdConfig;
import unnamed.FileSizeFormatter;
import unnamed.KillTarget;
import unnamed.MemoryIgnoreManager;
import unnamed.MemoryUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostInput.ProcessMemoryShadow.class)
public class MemoryTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void listsRunningAppsWithMemoryAndBoostKillsTheSelected() throws Exception {
        install("com.example.alpha", "Alpha");
        runProcess("com.example.alpha", 1001, 2048);
        // Its 512 joins Alpha's 2048 for 2560 KB in Alpha's row.
        runProcess("com.example.alpha:sync", 1003, 512);
        install("com.example.beta", "Beta");
        runProcess("com.example.beta", 1002, 1024);
        runDataUpdate();
        // Beta is ignored, so its row starts unchecked and only Alpha is counted at first.
        MemoryIgnoreManager.getInstance(app()).savePackages(Collections.singleton("com.example.beta"));

        final MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class, fromHome(R.id.arc_progress_memory_speed)).setup().get();
        // The circular progress is hidden once the list has loaded.
        waitFor(() -> activity.mCircularProgressBase.getVisibility() == View.GONE);
        idleFor(100);
        // Three items: rows 1 and 2 are Alpha and Beta, with item 0 above them.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        TextView alphaSize = (TextView) row(activity.recyclerView, 1).findViewById(R.id.item_app_list_size);
        // Alpha's two processes make one row.
        assertEquals(FileSizeFormatter.formatSize(activity, 2560 * 1024), alphaSize.getText().toString());
        assertEquals("1", activity.mRunningCountText.getText().toString());
        assertEquals(FileSizeFormatter.getSizeParts(activity, 2560 * 1024)[0], activity.mTopSizeText.getText().toString());
        // The percentage is the selected bytes over total memory, rounded to a whole number.
        long percent = Math.round(2560 * 1024 * 100.0 / MemoryUtils.getTotalMemory());
        assertEquals(percent + "%", activity.mTopPercentageText.getText().toString());

        // Checking Beta raises the count to 2 and the size to 2560 + 1024 = 3584 KB.
        row(activity.recyclerView, 2).performClick();
        assertEquals("2", activity.mRunningCountText.getText().toString());
        assertEquals(FileSizeFormatter.getSizeParts(activity, 3584 * 1024)[0], activity.mTopSizeText.getText().toString());

        long before = System.currentTimeMillis();
        activity.mBoostButton.performClick();
        idleFor(700);
        assertTrue(activity.isFinishing());
        assertTrue(AdConfig.getInstance(activity).getLastMemoryCleanTime() >= before);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryCleanActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries KB, not bytes.
        assertEquals(3584, next.getLongExtra("mem_size", 0));
        // The kills happen in the result screen, so creating it is enough for all three pids to be
        // killed, Beta's included.
        Robolectric.buildActivity(MemoryCleanActivity.class, next).create();
        waitFor(() -> ShadowProcess.wasKilled(1001) && ShadowProcess.wasKilled(1002) && ShadowProcess.wasKilled(1003));
    }

    @Test
    public void listLeavesOutSystemAppsHomeAppsAndThisApp() throws Exception {
        install("com.example.alpha", "Alpha");
        runProcess("com.example.alpha", 1001, 2048);
        // An APK path under /system/app is what should make this app count as a system app and
        // keep it off the list.
        install("com.example.system", "System").applicationInfo.publicSourceDir = "/system/app/System.apk";
        runProcess("com.example.system", 1002, 1024);
        install("com.example.home", "Home");
        runProcess("com.example.home", 1003, 1024);
        // A MAIN/HOME filter registered for this package makes it a home app, which the list
        // leaves out.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.home", "com.example.home.Main"), home);
        // A process of the app under test itself, also expected to be left out.
        runProcess(app().getPackageName(), 1004, 1024);
        // An empty ignore list, so nothing is unchecked for being ignored.
        MemoryIgnoreManager.getInstance(app()).savePackages(new ArrayList<String>());

        final MemoryActivity activity = Robolectric.buildActivity(MemoryActivity.class).setup().get();
        waitFor(() -> activity.mCircularProgressBase.getVisibility() == View.GONE);
        // Two items: Alpha's row and the item above it.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("1", activity.mRunningCountText.getText().toString());
    }

    @Test
    public void resultShowsFreedMemoryAndIncreaseAnimatesThenSuggestions() {
        // 3072 KB freed, and 7 as the second value in the amount text; the kill list is empty.
        MemoryCleanActivity.startActivity(app(), 3072, 7, new ArrayList<KillTarget>());
        Intent intent = shadowOf(app()).getNextStartedActivity();
        ActivityController<MemoryCleanActivity> controller = Robolectric.buildActivity(MemoryCleanActivity.class, intent).create().start();
        MemoryCleanActivity activity = controller.get();
        String amount = ((TextView) activity.findViewById(R.id.memory_com_amount)).getText().toString();
        // 3072 * 1024 turns the KB argument into bytes for the formatter.
        assertEquals(activity.getString(R.string.memory_complete_amount, FileSizeFormatter.formatSize(activity, 3072 * 1024), 7), amount);
        TextView value = (TextView) activity.findViewById(R.id.value);
        assertEquals(FileSizeFormatter.getCompactSizeParts(activity, 3072 * 1024)[0], value.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MemoryCleanAnimationFragment);

        controller.postCreate(null).resume().visible();
        // After the 3500 ms animation, the suggestions fragment takes over the container.
        idleFor(3500);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof FeatureSuggestionsFragment);
        assertFalse(shown.isHidden());
    }
}
