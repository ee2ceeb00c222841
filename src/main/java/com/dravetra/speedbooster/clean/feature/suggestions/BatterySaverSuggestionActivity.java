/*
 * Promotion screen for a separate battery saver app. It styles its texts and toolbar, and its one
 * button opens that app when it is installed or its store page when it is not.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

public class BatterySaverSuggestionActivity extends BaseActivity {


    @BindView(R.id.battery_saver_title)
    public TextView batterySaverTitle1;

    @BindView(R.id.battery_saver_subtitle)
    public TextView batterySaverSubtitle;

    @BindView(R.id.battery_saver_force_stop_subtitle)
    public TextView forceStopSubtitle;

    @BindView(R.id.battery_saver_one_tap_subtitle)
    public TextView oneTapSubtitle;

    @BindView(R.id.battery_saver_start_saving_button)
    public Button startSaving;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;


    /**
     * The title is shown in the custom TextView, so the action bar's own title is turned off and a
     * back arrow is set as the up indicator.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(R.string.toolbar_battery_saver_title);
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * The title gets the semibold face and the three subtitles get the light face, each loaded
     * from the app's assets.
     */
    private void loadFonts() {
        TypefaceManager.applyProximaSemibold(getAssets(), batterySaverTitle1);
        TypefaceManager.applyRobotoLight(getAssets(), batterySaverSubtitle);
        TypefaceManager.applyRobotoLight(getAssets(), forceStopSubtitle);
        TypefaceManager.applyRobotoLight(getAssets(), oneTapSubtitle);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_battery_saver_suggestion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the transformation method makes the button show its label exactly as written
        // instead of, for example, in all caps.
        startSaving.setTransformationMethod(null);
        setupToolbar();
        loadFonts();

    }

    /**
     * launchApp's result decides the path. True means the app was opened and nothing else happens.
     * False falls back to the store page, and any exception from that call is printed and dropped.
     */
    @OnClick(R.id.battery_saver_start_saving_button)
    public void startSaving() {
        boolean openApp = AppUtils.launchApp(this, "com.dravetra.batterysaver.master");
        if (!openApp) {
            try {
                AppUtils.openInStore(this, "com.dravetra.batterysaver.master");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
