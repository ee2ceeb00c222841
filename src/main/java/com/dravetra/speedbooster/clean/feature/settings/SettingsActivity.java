/*
 * Settings screen that sets up a custom toolbar with a back arrow. It then fills the root layout
 * with a SettingsFragment through the platform fragment manager.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.SettingsFragment;
import unnamed.ColorUtils;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

public class SettingsActivity extends BaseActivity{

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    private static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    private void setupToolbar(){
        setSupportActionBar(mToolbar);
        mToolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));
        mToolbarTitle.setText(getString(R.string.app_settings_title));
        // A zero radius with a transparent color removes any text shadow from the title.
        mToolbarTitle.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's title is hidden so that only the custom title TextView shows.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * Public entry point, so callers start this screen without building the intent themselves.
     */
    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The fragment is replaced rather than added, so the container holds a single
        // SettingsFragment each time onCreate runs, including after the activity is recreated.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.root_layout, new SettingsFragment())
                .commit();
    }
}
