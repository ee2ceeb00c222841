/*
 * Offers shortcuts for clearing history in several places: the app's own downloaded-files and
 * clipboard screens, and the Play Store, Chrome, Play Services and YouTube screens inside those
 * apps. onCreate calls setupToolbar and then setupItems, which labels every row and registers the
 * activity as the click listener of each one. onClick then picks a target by the clicked view's
 * id. The four external targets each follow the same pattern: check that the app is installed and
 * enabled, launch an explicit intent, and show one shared "missing application" toast if the check
 * fails or the launch throws. The layout id reaches BaseActivity through getContentLayout.
 */
package com.dravetra.speedbooster.clean.feature.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.clipboard.ClipboardActivity;
import com.dravetra.speedbooster.clean.feature.history.downloads.DownloadedFilesActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AppUtils;
import unnamed.DefaultFileWorker;
import unnamed.FontHelper;
import unnamed.TypefaceManager;

/**
 * Lists the history sources the user can clear. Every row shares one layout holding
 * history_clean_name and history_clean_icon, filled in by setupItems.
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.history_clean_downloaded_files_item) public RelativeLayout downloadedFilesItem;
    @BindView(R.id.history_clean_play_store_item) public RelativeLayout playStoreItem;
    @BindView(R.id.history_clean_chrome_item) public RelativeLayout chromeItem;
    @BindView(R.id.history_clean_play_services_item) public RelativeLayout playServicesItem;
    @BindView(R.id.history_clean_youtube_item) public RelativeLayout youtubeItem;
    @BindView(R.id.history_clean_clipboard_item) public RelativeLayout clipboardItem;
    @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.toolbar) public Toolbar mToolbar;

    /**
     * Builds an explicit intent naming this class, so the system needs no resolution step to find
     * the target.
     */
    private static Intent createIntent(Context context) {
        return new Intent(context, HistoryActivity.class);
    }

    /**
     * This static helper lets callers open the screen with only a Context; the
     * startActivity(Intent) calls inside onClick resolve to the inherited instance method, not to
     * this one, because they pass an Intent.
     */
    public static void startActivity(Context context) {
        context.startActivity(HistoryActivity.createIntent(context));
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void onClick(View v) {
        // Ids not matched by any case fall through and nothing happens; only the six rows wired in
        // setupItems can reach this method.
        switch (v.getId()){
            case R.id.history_clean_downloaded_files_item:
                // The extra is only ever put with the value true; when the downloads folder has
                // content no extra is added at all.
                Intent intent = new Intent(getApplicationContext(), DownloadedFilesActivity.class);
                if(DefaultFileWorker.isDownloadsEmpty()){
                    intent.putExtra("com.dravetra.speedbooster.clean.feature.history.downloads.IsDownloadFolderEmpty", true);
                }
                startActivity(intent);
                break;
            case R.id.history_clean_play_store_item:
                // A package that is installed but disabled counts as missing, so the user gets the
                // same toast in both cases; return and break act alike here because nothing
                // follows the switch.
                if(!AppUtils.isPackageInstalled("com.android.vending", getApplicationContext())
                        || !AppUtils.isAppEnabled("com.android.vending", getApplicationContext())){
                    showMissingAppToast(R.string.history_clean_play_store);
                    return;
                }
                // The custom action is paired with an explicit component in the Play Store
                // package, so the launch targets that one activity rather than whatever else might
                // answer the action.
                final Intent intentPlayStore = new Intent("com.google.android.finsky.VIEW_MY_DOWNLOADS");
                intentPlayStore.setClassName("com.android.vending", "com.google.android.finsky.activities.SettingsActivity");
                // startActivity throws if the named activity does not exist or cannot be launched,
                // for example ActivityNotFoundException; the catch turns that into the same toast
                // as an absent app instead of a crash.
                try{
                    startActivity(intentPlayStore);
                }
                catch (Exception e){
                    e.printStackTrace();
                    showMissingAppToast(R.string.history_clean_play_store);
                }
                break;
            case R.id.history_clean_chrome_item:
                if(!AppUtils.isPackageInstalled("com.android.chrome", getApplicationContext())
                        || !AppUtils.isAppEnabled("com.android.chrome", getApplicationContext())){
                    showMissingAppToast(R.string.history_clean_google_chrome);
                    return;
                }
                // ACTION_VIEW on the history URL is limited by setPackage to Chrome, so the page
                // opens there rather than in another browser or a chooser; FLAG_ACTIVITY_NEW_TASK
                // makes it start in its own task.
                final Intent intentGoogleChrome = new Intent(Intent.ACTION_VIEW);
                intentGoogleChrome.setPackage("com.android.chrome");
                intentGoogleChrome.setData(Uri.parse("https://history.google.com/history/"));
                intentGoogleChrome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intentGoogleChrome);
                }
                catch (Exception e){
                    e.printStackTrace();
                    showMissingAppToast(R.string.history_clean_google_chrome);
                }
                break;
            case R.id.history_clean_play_services_item:
                if(!AppUtils.isPackageInstalled("com.google.android.gms", getApplicationContext())
                        || !AppUtils.isAppEnabled("com.google.android.gms", getApplicationContext())){
                    showMissingAppToast(R.string.history_clean_play_services);
                    return;
                }
                // This intent has no action; only the explicit component inside the Play Services
                // package selects the target.
                final Intent intentPlayServices = new Intent();
                intentPlayServices.setClassName("com.google.android.gms", "com.google.android.gms.app.settings.ManageSpaceActivity");
                try {
                    startActivity(intentPlayServices);
                }
                catch (Exception e){
                    e.printStackTrace();
                    showMissingAppToast(R.string.history_clean_play_services);
                }
                break;
            case R.id.history_clean_youtube_item:
                if(!AppUtils.isPackageInstalled("com.google.android.youtube", getApplicationContext())
                        || !AppUtils.isAppEnabled("com.google.android.youtube", getApplicationContext())){
                    showMissingAppToast(R.string.history_clean_youtube);
                    return;
                }
                final Intent intentYouTube = new Intent();
                // The "$" in the class name is Java's binary-name separator for a nested class,
                // which is the form a component name must use.
                intentYouTube.setClassName("com.google.android.youtube", "com.google.android.apps.youtube.app.honeycomb.Shell$SettingsActivity");
                try {
                    startActivity(intentYouTube);
                }
                catch (Exception e){
                    e.printStackTrace();
                    showMissingAppToast(R.string.history_clean_youtube);
                }
                break;
            case R.id.history_clean_clipboard_item:
                // The clipboard screen is part of this app, so it needs no installed or enabled
                // check.
                startActivity(new Intent(getApplicationContext(), ClipboardActivity.class));
                break;
        }

    }

    /**
     * Formats the shared missing-application string with the target app's display name as its
     * argument, so a single message serves all four external apps.
     */
    private void showMissingAppToast(int appResId){
        Toast.makeText(this, getString(R.string.history_clean_missing_application, getString(appResId)), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setupToolbar and setupItems both dereference the @BindView fields, so those fields must
        // already be bound when these calls run after super.onCreate.
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupItems();
    }

    /**
     * Every row contains children with the same ids, so each lookup is scoped to its own row
     * through row.findViewById; a lookup on the activity would return the first match only. Each
     * block sets the label, sets the icon, and registers the click listener.
     */
    private void setupItems(){
        ((TextView) downloadedFilesItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_downloaded_files));
        ((ImageView) downloadedFilesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_download));
        downloadedFilesItem.setOnClickListener(this);

        ((TextView) playStoreItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_play_store));
        ((ImageView) playStoreItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_gplay));
        playStoreItem.setOnClickListener(this);

        ((TextView) chromeItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_google_chrome));
        ((ImageView) chromeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_browser));
        chromeItem.setOnClickListener(this);

        ((TextView) playServicesItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_play_services));
        ((ImageView) playServicesItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_gplay_service));
        playServicesItem.setOnClickListener(this);

        ((TextView) youtubeItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_youtube));
        ((ImageView) youtubeItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_utube));
        youtubeItem.setOnClickListener(this);

        ((TextView) clipboardItem.findViewById(R.id.history_clean_name)).setText(
                this.getResources().getString(R.string.history_clean_clipboard));
        // The clipboard row is the only one that hides its divider; every other row leaves it in
        // place.
        clipboardItem.findViewById(R.id.divider).setVisibility(View.GONE);
        ((ImageView) clipboardItem.findViewById(R.id.history_clean_icon)).setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_history_clipboard));
        clipboardItem.setOnClickListener(this);
    }

    /**
     * The built-in action bar title is turned off because the separate title TextView shows the
     * text in the Proxima font. The null check covers getSupportActionBar returning null, and when
     * it does the up arrow is simply not configured.
     */
    private void setupToolbar(){
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.history_toolbar_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }
}
