/*
 * Checks how AppInstallUninstallReceiver handles package broadcasts sent through HostInput. A new
 * install is stored in AppDataStore and muted in QuietNotificationManager, and it starts
 * ApkCleanAfterInstallActivityDialog when an APK for that package lies in storage. Removal undoes
 * both the stored entry and the mute. An update, sent as a removed and added pair with
 * EXTRA_REPLACING, leaves the stored name and the mute state alone but still prompts.
 */
package com.dravetra.speedbooster.clean.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.popup.ApkCleanAfterInstallActivityDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataStore;
import unnamed.AppEntry;
import unnamed.AppGroup;
import unnamed.QuietNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppInstallUninstallReceiverTest {

    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void userHasAMutedList() {
        // Each test starts with one muted package, so the tests can tell that an install adds to
        // the list and that removal leaves only this entry.
        QuietNotificationManager.getInstance().setMutedPackages(Collections.singletonList("com.example.chat"));
    }

    private List<AppEntry> stored() {
        // Reads every stored entry across all groups, so an entry filed in any group is counted.
        return AppDataStore.getInstance(app).findByGroups(AppGroup.values());
    }

    @Test
    public void installStoresMutesAndPromptsForItsApkThenRemovalUndoesBoth() throws Exception {
        HostInput.install("com.example.game", "Game");
        HostInput.install("com.example.other", "Other");
        // These are two decoys: other.apk belongs to another package, and unreadable.apk has no
        // archive info. The prompt's path and size can therefore only come from game-1.2.apk in a
        // subfolder.
        HostInput.archive(HostInput.file("Download/other.apk", 500), "com.example.other", "Other", "1");
        HostInput.file("Download/unreadable.apk", 600);
        File apk = HostInput.archive(HostInput.file("Download/games/game-1.2.apk", 3000000), "com.example.game", "Game", "1.2");

        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);

        assertEquals(1, stored().size());
        assertEquals("Game", stored().get(0).getName());
        assertEquals(AppGroup.USER, stored().get(0).getGroup());
        assertTrue(QuietNotificationManager.getInstance().isMuted("com.example.game"));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(ApkCleanAfterInstallActivityDialog.class.getName(), prompt.getComponent().getClassName());
        assertEquals("Game", prompt.getStringExtra("app_title_extra"));
        assertEquals(apk.getPath(), prompt.getStringExtra("apk_path_extra"));
        assertEquals(3000000L, prompt.getLongExtra("apk_size_extra", 0));
        // The icon URI is built from the package and its icon resource id, which install() set to
        // R.drawable.ic_launcher.
        assertEquals("android.resource://com.example.game/" + R.drawable.ic_launcher, prompt.getStringExtra("app_icon_uri_extra"));

        // The package leaves the package manager before the removal broadcast, in the same order
        // the system follows.
        shadowOf(app.getPackageManager()).removePackage("com.example.game");
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game", false);

        assertTrue(stored().isEmpty());
        assertEquals(Collections.singletonList("com.example.chat"), QuietNotificationManager.getInstance().getMutedPackages());
    }

    @Test
    public void anUpdateOnlyPromptsAndAnInstallWithoutApkOnlyStores() throws Exception {
        PackageInfo game = HostInput.install("com.example.game", "Game");
        // No APK exists at this point, so no prompt is started even though the app is stored.
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, stored().size());

        // The installed label becomes Game 2, while the stored entry written at the first install
        // still says Game. The assertion below shows that the replacing pair does not rewrite it.
        game.applicationInfo.nonLocalizedLabel = "Game 2";
        HostInput.archive(HostInput.file("Download/game-2.apk", 1000), "com.example.game", "Game 2", "2");
        // The package is unmuted by hand here, so the assertion below can tell that a replacing
        // install does not mute it again.
        QuietNotificationManager.getInstance().unmutePackage("com.example.game");
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game", true);
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", true);

        assertEquals("Game", stored().get(0).getName());
        assertFalse(QuietNotificationManager.getInstance().isMuted("com.example.game"));
        // The prompt shows Game 2, the label that both the package manager and the new APK now
        // carry.
        assertEquals("Game 2", shadowOf(app).getNextStartedActivity().getStringExtra("app_title_extra"));
    }
}
