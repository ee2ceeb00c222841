/*
 * Verifies that choosing a language in the picker saves it through LanguageManager, applies the
 * locale to the picker, stops the notification widget service and finishes the picker. A home
 * screen that is already open must recreate itself in the new language on its next resume. Screens
 * opened later use whichever language was saved last, which is checked first with French and then
 * with Russian.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;
import com.dravetra.speedbooster.clean.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import unnamed.Language;
import unnamed.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class LanguageControlActivityTest {

    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void pickingALanguageSavesAndAppliesItAndOpenScreensRecreateInIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept rather than the activity so the test can later drive pause and
        // resume and then fetch the recreated instance.
        ActivityController<MainActivity> home = HostInput.open(MainActivity.class, null);
        LanguageControlActivity picker = HostInput.open(LanguageControlActivity.class, null).get();
        // There is one row per Language value; position 0 is English and position 1 is French.
        assertEquals(Language.values().length, picker.recyclerView.getAdapter().getItemCount());
        LanguageAdapter$LanguageItemViewHolder english = (LanguageAdapter$LanguageItemViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(0);
        LanguageAdapter$LanguageItemViewHolder french = (LanguageAdapter$LanguageItemViewHolder) picker.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("English", english.languageString.getText().toString());
        assertTrue(english.checkBox.isChecked());
        assertFalse(french.checkBox.isChecked());

        // The whole row container is tapped, not the checkbox itself.
        HostInput.tap(french.itemView.findViewById(R.id.container));
        assertEquals(Language.FRENCH, LanguageManager.getSavedLanguage());
        assertEquals(Locale.FRENCH, picker.getResources().getConfiguration().locale);
        // The view holder is fetched again because the list rebinds after the change.
        assertTrue(((CheckBox) picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox)).isChecked());
        assertEquals(NotificationWidgetService.class.getName(), HostInput.nextStoppedService());
        assertTrue(picker.isFinishing());

        // The old instance is kept to prove that resuming after a language change destroys it
        // rather than reusing it.
        MainActivity before = home.get();
        home.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(before.isDestroyed());
        assertEquals(Locale.FRENCH, home.get().getResources().getConfiguration().locale);
        assertTrue(HostInput.showsText(home.get().getWindow().getDecorView(), "Appels et SMS"));
        // A settings screen opened after the switch takes its toolbar title from the French
        // resources.
        assertEquals("Param\u00e8tres", HostInput.open(SettingsActivity.class, null).get().mToolbarTitle.getText().toString());

        // Calling the callback directly, without a tap, must apply the language to the next screen
        // just the same.
        HostInput.open(LanguageControlActivity.class, null).get().onLanguageChanged(Language.RUSSIAN);
        assertEquals("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438", HostInput.open(SettingsActivity.class, null).get().mToolbarTitle.getText().toString());
    }
}
