/*
 * Junk-cleaning variant of the whitelist screen: it reads and saves packages through
 * JunkIgnoreManager, shows an orange toolbar with a back arrow, and formats the header count with
 * a junk-specific string.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;

import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.IgnoreManager;
import unnamed.JunkIgnoreManager;
import unnamed.TypefaceManager;

public class JunkIgnoreActivity extends AppWhiteListActivity {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Orange toolbar background; the title gets the shared typeface.
        mToolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.orange_color));
        mToolbarTitle.setText(R.string.junk_white_list_toolbar_title);
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so only the custom title view shows, and the up arrow
            // uses the app's back icon.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public static Intent intentOf(final Context context) {
        return new Intent(context, JunkIgnoreActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(intentOf(context));
    }

    @Override
    protected void updateHeaderText(int checkedCount) {
        // The count fills the format string, and the result is parsed as HTML so markup in the
        // string shows as styling.
        mIgnoreText.setText(Html.fromHtml(getString(R.string.junk_ignore_list_section_text, checkedCount)));
    }

    @Override
    protected IgnoreManager getIgnoreManager() {
        return JunkIgnoreManager.getInstance(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already calls updateHeaderText, so mIgnoreText must be bound by then; the
        // toolbar and icon are set up afterwards.
        super.onCreate(savedInstanceState);
        setupToolbar();

        headerIcon.setImageResource(R.drawable.ic_ignorelist_orange);
    }
}
