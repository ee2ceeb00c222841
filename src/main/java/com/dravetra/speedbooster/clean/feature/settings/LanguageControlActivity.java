/*
 * Screen listing every Language value, with the saved one checked. Picking a row saves it as the
 * app language, applies its locale to the activity's resources, restarts or stops the notification
 * widget service, and closes the screen. The activity itself is the adapter's change listener. The
 * list and toolbar are set up in onCreate from the views held in its fields.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.LanguageChangeListener;
import unnamed.LanguageManager;
import unnamed.Language;
import unnamed.ColorUtils;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

public class LanguageControlActivity extends BaseActivity implements LanguageChangeListener {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.language_control_recycler_view)
    public RecyclerView recyclerView;

    private static Intent createIntent(Context context) {
        return new Intent(context, LanguageControlActivity.class);
    }

    private void setupLanguageList() {
        // Arrays.asList gives a fixed-size list in enum order, and the adapter finds the saved
        // language in it with indexOf.
        LanguageAdapter languageAdapter = new LanguageAdapter(Arrays.asList(Language.values()), LanguageManager.getSavedLanguage(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(languageAdapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * When the widget preference is on, the service is stopped and started again so a fresh
     * instance runs after the language change. When the preference is off, the service is only
     * stopped.
     */
    private void refreshWidgetService() {
        Intent intent = NotificationWidgetService.createIntent(this);
        if (AppPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false)) {
            stopService(intent);
            startService(intent);
        } else {
            stopService(intent);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
        mToolbarTitle.setText(getString(R.string.language_toolbar_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's own title is hidden because the custom title TextView shows it with
            // its own font.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_language_control;
    }

    @Override
    public void onLanguageChanged(Language language) {
        LanguageManager.saveLanguage(language);
        LanguageManager.setLocale(getResources(), language.getLocale());
        refreshWidgetService();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both setup steps use view fields that nothing in this class binds, so they run only
        // after super.onCreate.
        super.onCreate(savedInstanceState);
        setupLanguageList();
        setupToolbar();
    }

}
