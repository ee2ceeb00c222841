/*
 * Checks the launch-counted review prompt on the home screen. With a fresh counter it appears on
 * the fourth and eighth launches. "Later" keeps prompting allowed, "review" turns it off and opens
 * the app's store page, and "never" turns it off without opening anything. Prompts are found by
 * the fragment tag used in launch, and allowed() reads the flag straight from ReviewPrefs.
 */
package com.dravetra.speedbooster.clean.feature.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ReviewPrefs;

@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {
    @Rule
    public final HostInput host = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts home and returns the review prompt it shows, or null. */
    private static ReviewDialog launch() {
        MainActivity main = HostInput.open(MainActivity.class, null).get();
        // Null when no prompt was shown; the cast passes null through.
        return (ReviewDialog) main.getSupportFragmentManager().findFragmentByTag("");
    }

    private static void tap(ReviewDialog review, int button) {
        HostInput.tap(review.getDialog().findViewById(button));
        // Every button must dismiss the prompt.
        assertFalse(review.isAdded());
    }

    private boolean allowed() {
        return ReviewPrefs.isShowReviewDialogAllowed(ReviewPrefs.getPreferences(app));
    }

    @Test
    public void shownOnEveryFourthLaunchWhileAllowedLaterKeepsItReviewOpensTheStore() {
        for (int launch = 1; launch <= 3; launch++) {
            assertNull(launch());
        }
        ReviewDialog review = launch();
        assertEquals(app.getString(R.string.review_title, app.getString(R.string.app_name)),
                HostInput.text(review.getDialog().getWindow().getDecorView(), R.id.text_title));
        tap(review, R.id.button_later);
        assertTrue(allowed());
        // "Later" opens nothing.
        assertNull(HostInput.nextActivity());

        // Counting goes on after "later", so launches 5 to 7 are quiet and the eighth shows the
        // prompt again.
        for (int launch = 5; launch <= 7; launch++) {
            assertNull(launch());
        }
        tap(launch(), R.id.button_review);
        assertFalse(allowed());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        // After "review", no launch shows the prompt, not even the twelfth, which is a multiple of
        // four.
        for (int launch = 9; launch <= 12; launch++) {
            assertNull(launch());
        }
    }

    @Test
    public void neverStopsThePrompt() {
        // A stored count of 3 makes the next launch the fourth; commit writes it before the
        // activity reads it.
        ReviewPrefs.getPreferences(app).edit().putInt("launch_count", 3).commit();
        tap(launch(), R.id.button_never);
        assertFalse(allowed());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
