/*
 * Tests the prompt that an install broadcast opens when an APK archive of the new package sits on
 * storage. The first case checks the message and that confirming deletes the archive, shows a
 * toast and closes the prompt. The second checks that cancel keeps the archive and that tapping
 * the checkbox text turns the preference off, so a later install broadcast starts nothing. Both
 * cases build their state through installGame, which stores the archive in the apk field so the
 * assertions can check the file afterwards.
 */
package com.dravetra.speedbooster.clean.feature.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.FileSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ApkCleanAfterInstallActivityDialogTest {

    @Rule
    public final HostInput host = new HostInput();
    /**
     * Serves both as the queue of started activities and for string and size formatting in the
     * assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by installGame; the second call in the cancel test replaces it with the newly created
     * archive at the same path.
     */
    private File apk;

    /** Installs the game with its APK on storage and opens the prompt that the install broadcast starts. */
    private ApkCleanAfterInstallActivityDialog installGame() throws Exception {
        HostInput.install("com.example.game", "Game");
        // The archive is 3000000 bytes, and that figure, formatted, is what the message must
        // contain.
        apk = HostInput.archive(HostInput.file("Download/game.apk", 3000000), "com.example.game", "Game", "1");
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);
        // The broadcast must have started an activity; its intent is passed to buildActivity so
        // the dialog sees exactly the extras the receiver put in.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ApkCleanAfterInstallActivityDialog.class, prompt).setup().get();
    }

    @Test
    public void showsTheAppAndApkSizeAndCleanDeletesTheApk() throws Exception {
        ApkCleanAfterInstallActivityDialog dialog = installGame();
        String message = dialog.messageView.getText().toString();
        // The label must come first and be followed by a space, so the size text follows the app
        // name.
        assertTrue(message, message.startsWith("Game "));
        assertTrue(message, message.contains(FileSizeFormatter.formatSize(app, 3000000)));

        dialog.confirmButton.performClick();

        assertFalse(apk.exists());
        assertEquals(app.getString(R.string.apk_clean_success_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelKeepsTheApkAndDontAskAgainStopsTheNextPrompt() throws Exception {
        ApkCleanAfterInstallActivityDialog dialog = installGame();
        dialog.cancelButton.performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(apk.exists());

        // A second install starts a fresh prompt; the first one has already finished.
        dialog = installGame();
        // Tapping the text rather than the box must still toggle the box and persist the choice.
        dialog.checkBoxText.performClick();
        assertTrue(dialog.dontAskAgain.isChecked());
        // The default of true means a missing key would read true, so false proves the prompt
        // wrote the preference.
        assertFalse(AppPreferences.INSTANCE.getBoolean("pref_key_apk_clean_prompt", true));
        HostInput.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game", false);
        // Null means the install receiver started no activity once the preference is off.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
