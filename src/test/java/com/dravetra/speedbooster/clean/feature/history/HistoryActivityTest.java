/*
 * Taps each row of HistoryActivity and checks where it leads, given the installed, disabled and
 * missing packages set up at the start. A row either starts its screen or app page, or starts
 * nothing and shows a toast naming the history when the target app is missing or disabled. The
 * downloads row's extra depends on whether the Downloads folder holds a file. The last taps show
 * the Chrome row following a reinstall and the YouTube row handling an intent that no activity
 * resolves.
 */
package com.dravetra.speedbooster.clean.feature.history;

import static com.dravetra.speedbooster.clean.HostInput.download;
import static com.dravetra.speedbooster.clean.HostInput.install;
import static com.dravetra.speedbooster.clean.HostInput.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.history.clipboard.ClipboardActivity;
import com.dravetra.speedbooster.clean.feature.history.downloads.DownloadedFilesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void rowsOpenTheirScreensAndPagesOrSayTheAppIsMissing() throws Exception {
        install("com.android.vending", "Play Store");
        // Chrome is installed but disabled, and the package behind playServicesItem is never
        // installed, so both rows must fall back to the toast.
        install("com.android.chrome", "Chrome").applicationInfo.enabled = false;
        install("com.google.android.youtube", "YouTube");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        tap(activity.downloadedFilesItem);
        Intent downloads = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadedFilesActivity.class.getName(), downloads.getComponent().getClassName());
        // Before any download the intent carries DOWNLOAD_FOLDER_EXTRA set to true; after a
        // one-byte file is written the extra is left out.
        assertTrue(downloads.getBooleanExtra(DownloadedFilesActivity.DOWNLOAD_FOLDER_EXTRA, false));
        download("a.txt", 1);
        tap(activity.downloadedFilesItem);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(DownloadedFilesActivity.DOWNLOAD_FOLDER_EXTRA));

        tap(activity.playStoreItem);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.finsky.VIEW_MY_DOWNLOADS", store.getAction());
        assertEquals("com.google.android.finsky.activities.SettingsActivity", store.getComponent().getClassName());

        tap(activity.chromeItem);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Chrome history: the app is not installed or is disabled", ShadowToast.getTextOfLatestToast());

        tap(activity.playServicesItem);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Google search history: the app is not installed or is disabled", ShadowToast.getTextOfLatestToast());

        tap(activity.youtubeItem);
        Intent youtube = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.youtube", youtube.getComponent().getPackageName());

        tap(activity.clipboardItem);
        assertEquals(ClipboardActivity.class.getName(), HostInput.nextActivity());

        // Reinstalling Chrome as enabled turns its row into a start of Chrome with the history
        // page as data.
        install("com.android.chrome", "Chrome");
        tap(activity.chromeItem);
        Intent chrome = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", chrome.getPackage());
        assertEquals(Uri.parse("https://history.google.com/history/"), chrome.getData());

        // With checkActivities on, Robolectric throws when no activity resolves a started intent,
        // and the YouTube row turns that failure into the missing-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity.youtubeItem);
        assertEquals("the page is gone from the app", "YouTube search history: the app is not installed or is disabled", ShadowToast.getTextOfLatestToast());
    }
}
