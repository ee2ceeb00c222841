/*
 * Checks ClipboardActivity against the shadow clipboard. With no clip, the empty text shows and
 * the action only toasts. Once a plain text clip is set and the screen resumes, the clip's text
 * shows; the action then clears the clip and swaps the text for the empty image.
 */
package com.dravetra.speedbooster.clean.feature.history.clipboard;

import static com.dravetra.speedbooster.clean.HostInput.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dravetra.speedbooster.clean.HostInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClipboardActivityTest {
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void showsTheClipboardTextAndClearsIt() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ActivityController<ClipboardActivity> controller = Robolectric.buildActivity(ClipboardActivity.class).setup();
        ClipboardActivity activity = controller.get();
        assertTrue(activity.textEmptyClipData.isShown());
        assertFalse(activity.clipboardData.isShown());
        tap(activity.actionButton);
        assertEquals("Clipboard is empty", ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("note", "call Anna at 5"));
        // The new clip is checked only after a pause and a resume, so this tests the screen's read
        // of the clipboard on resume.
        controller.pause().resume();
        assertEquals("call Anna at 5", activity.clipboardData.getText().toString());
        assertTrue(activity.clipboardData.isShown());
        assertFalse(activity.textEmptyClipData.isShown());

        tap(activity.actionButton);
        assertEquals("Clipboard cleaned", ShadowToast.getTextOfLatestToast());
        // Cleaning replaces the clip with one holding empty text rather than removing it. The
        // empty state it leaves uses imageEmptyClipData, not the textEmptyClipData seen at first.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.imageEmptyClipData.isShown());
        assertFalse(activity.clipboardData.isShown());
    }
}
