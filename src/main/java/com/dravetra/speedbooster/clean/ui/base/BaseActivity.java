/*
 * Base activity that inflates the subclass layout, binds views with ButterKnife, sets up Firebase
 * Analytics and keeps the UI in step with the saved app language. onCreate fetches the analytics
 * instance, sets the content view and then records the saved language. onResume compares that
 * record and the current resource locale against the saved language, and recreates the activity
 * when either differs. Subclasses supply the layout through getContentLayout and can use the
 * helpers for launching activities, logging events and showing toasts.
 */
package com.dravetra.speedbooster.clean.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import unnamed.Language;
import unnamed.LanguageManager;

public abstract class BaseActivity extends AppCompatActivity
{

    /**
     * Stays null when FirebaseAnalytics.getInstance threw in onCreate, which is why logEvent
     * checks it before logging.
     */
    private FirebaseAnalytics analytics;
    private Language language;

    /**
     * Check language settings and refresh UI if changed.
     */
    private void applyLocaleIfChanged() {
        Locale currentLocale = LanguageManager.getLocale(getResources());
        Language savedLanguage = LanguageManager.getSavedLanguage();
        // Either of two triggers recreates the activity. The first is that the resources' locale
        // no longer matches the saved language's locale. The second is that the saved language is
        // not the same object captured in onCreate. recreate() runs onCreate again, which reads
        // the saved language into the field anew.
        if (!savedLanguage.getLocale().equals(currentLocale)
                || savedLanguage != language) {
            LanguageManager.setLocale(getResources(), savedLanguage.getLocale());
            recreate();
        }
    }

    /**
     * Returns the layout used by {@link #setupContentView()}, which passes it to
     * {@link #setContentView(int)} and then binds the views with ButterKnife.
     *
     * @return The resource ID of the XML layout file to inflate.
     */
    protected abstract int getContentLayout();

    public void launchActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    public void logEvent(String key, Bundle params) {
        if (analytics != null) {
            analytics.logEvent(key, params);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void setupContentView() {
        try {
            Object layoutObject = getContentLayout();

            if (layoutObject instanceof Integer) {
                int layoutResourceId = (int) layoutObject;
                setContentView(layoutResourceId);
            } else {
                try {
                    View view = (View) layoutObject;
                    setContentView(view);
                } catch (Exception ex) {
                    throw new UnsupportedOperationException("Unsupported: " + layoutObject.getClass().getName());
                }
            }

            // Binding must come after the content view is set, since ButterKnife looks views up in
            // the inflated hierarchy; any exception in this block is caught and dropped.
            ButterKnife.bind(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupContentView();
        language = LanguageManager.getSavedLanguage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home/up button simply finishes this activity.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyLocaleIfChanged();
    }
}
