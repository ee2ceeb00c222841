/*
 * Builds the About screen: on creation it sets up a toolbar with a back arrow, fills in the
 * installed version name and applies one font set to the title and the four link rows. Each row is
 * a click target. Rating and feedback hand off to AppUtils, while the policy and family-app rows
 * open other activities of this package. Other code opens the screen through the static
 * startActivity.
 */
package com.dravetra.speedbooster.clean.feature.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.FontHelper;
import unnamed.FontSet;
import unnamed.TypefaceManager;

/**
 * Description: Activity About
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.text_app_ver)
    public TextView appVersion;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.policy)
    public TextView policy;

    @BindView(R.id.feedback)
    public TextView feedback;

    @BindView(R.id.rating)
    public TextView rating;

    @BindView(R.id.our_app)
    public TextView ourApp;

    /**
     * Explicit intent naming this activity; kept private so callers go through startActivity.
     */
    private static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    private void setupScreen() {
        setupToolbar();
        showAppVersion();
        styleLinks();
    }

    /**
     * The toolbar's own title is turned off so the heading comes only from mToolbarTitle; the null
     * check covers the case where no support action bar is available.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.about_this_app));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void styleLinks() {
        FontSet fontSet = TypefaceManager.getInstance(this).getProximaFonts();
        FontHelper.applyFont(policy, fontSet);
        FontHelper.applyFont(rating, fontSet);
        FontHelper.applyFont(feedback, fontSet);
        FontHelper.applyFont(ourApp, fontSet);
    }

    private void showAppVersion() {
        // The version name returned by AppUtils is substituted into the about_app_ver format
        // string.
        appVersion.setText(getString(R.string.about_app_ver, AppUtils.getAppVersionName(this)));
    }

    /**
     * Entry point for other screens; it starts this activity from the given context.
     */
    public static void startActivity(Context context){
        context.startActivity(createIntent(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about;
    }

    /**
     * Opens this app's own package in the store; any exception from AppUtils is printed and
     * otherwise ignored, so a failed launch leaves the user on this screen.
     */
    @OnClick(R.id.rating)
    public void doRate() {
        try {
            AppUtils.openInStore(this, getPackageName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.feedback)
    public void doFeedback() {
        try {
            AppUtils.sendFeedbackEmail(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other rows, this launch is not wrapped in try/catch.
     */
    @OnClick(R.id.policy)
    public void doReadPolicy() {
        launchActivity(PrivacyPolicyActivity.class);
    }

    @OnClick(R.id.our_app)
    public void goToOurApp() {
        try {
            launchActivity(FamilyAppActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
    }
}
