/*
 * Screen that lists downloaded files in tabs and lets the user delete a selection of them. It
 * shares the CleanManager singleton with its tab pages. onCreate registers this activity as a
 * listener and starts a scan once storage write permission is granted. The manager then reports
 * back through onGroupsChanged, onSummaryChanged and onFilesDeleted, which drive the empty view
 * and the size shown on the action button. A clean click opens a confirm dialog, whose callback
 * starts the delete and then opens a completion dialog; onDestroy detaches the listener, clears
 * the selection and resets the manager.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import unnamed.CleanManager;
import unnamed.CleanState;
import unnamed.CleanableItem;
import unnamed.ColorUtils;
import unnamed.FileActionListener;
import unnamed.FileCategory;
import unnamed.FileSelectionListener;
import unnamed.FontHelper;
import unnamed.TypefaceManager;
import unnamed.LocaleChangeAware;

public class DownloadedFilesActivity extends BaseActivity implements FileSelectionListener, LocaleChangeAware {

    /**
     * Boolean intent extra; when true, onCreate shows the empty view before any scan result
     * arrives, and a missing extra reads as false.
     */
    public static final String DOWNLOAD_FOLDER_EXTRA = "com.dravetra.speedbooster.clean.feature.history.downloads.IsDownloadFolderEmpty";


    private boolean isFolderEmptyExtra(Intent intent) {
        return intent.getBooleanExtra(DOWNLOAD_FOLDER_EXTRA, false);
    }

    FileActionListener completionListener = new FileActionListener() {
        @Override
        public void onConfirm(String filePath) {

        }
    };

    /**
     * Opens the delete confirmation only when something is selected: 3 selected files totalling 12
     * MB give a dialog for 3 files and 12 MB, while 0 selected shows a short Snackbar anchored to
     * the action button instead.
     */
    View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int numFiles = downloadFilesManager.getSelected().size();
            if (numFiles > 0) {
                long filesSize = downloadFilesManager.getSelectedSize();
                // The state's name doubles as the fragment tag.
                FileInstallCleanDialog.newInstance(getApplicationContext(), CleanState.CLEAN, numFiles,
                        filesSize, "", cleanCallback).show(getSupportFragmentManager(), CleanState.CLEAN.name());
            } else {
                Snackbar.make(actionButton,
                        getString(R.string.history_clean_no_selection),
                        Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
    };

    /**
     * Runs when the user confirms the deletion; the filePath argument is not used here.
     */
    FileActionListener cleanCallback = new FileActionListener() {
        @Override
        public void onConfirm(String filePath) {
            // Count and size are read before startDelete is called, so the completion dialog
            // reports the values as they were at confirmation, whatever startDelete does to the
            // selection.
            int numFiles = downloadFilesManager.getSelected().size();
            long filesSize = downloadFilesManager.getSelectedSize();
            downloadFilesManager.startDelete();
            // The button label drops its size right away instead of waiting for a summary
            // callback.
            actionButton.setText(getResources()
                    .getString(R.string.history_clean_dlfiles_button, ""));
            FileInstallCleanDialog
                    .newInstance(getApplicationContext(), CleanState.CLEANED, numFiles,
                            filesSize, "", completionListener)
                    .show(getSupportFragmentManager(), CleanState.CLEANED.name());
        }
    };

    CleanManager downloadFilesManager;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.downloads_sliding_tab)
    public SmartTabLayout slidingTabLayout;
    @BindView(R.id.downloads_view_pager)
    public ViewPager viewPager;
    @BindView(R.id.fragment_action_button)
    public Button actionButton;
    @BindView(R.id.empty_files)
    public LinearLayout emptyFiles;

    /**
     * Sets the button label from the manager's formatted size; the exact text "0.0 B" counts as
     * nothing selected and leaves the size out of the label.
     */
    @Override
    public void onSummaryChanged(String actionButtonString) {
        if ("0.0 B".equals(actionButtonString)) {
            actionButton.setText(getResources()
                    .getString(R.string.history_clean_dlfiles_button, ""));
        } else {
            actionButton.setText(getResources()
                    .getString(R.string.history_clean_dlfiles_button, actionButtonString));
        }
    }

    /**
     * Shows the empty view when the list is null or every group is empty; the category is not
     * consulted.
     */
    @Override
    public void onGroupsChanged(ArrayList<ArrayList<CleanableItem>> groups,
                                FileCategory category) {
        if (hasNoFiles(groups)) {
            emptyFiles.setVisibility(View.VISIBLE);
        } else {
            emptyFiles.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFilesDeleted(boolean isEmpty) {
        // Only the case where no files are left is handled; otherwise the empty view and the label
        // stay unchanged.
        if (isEmpty) {
            emptyFiles.setVisibility(View.VISIBLE);
            actionButton.setText(getResources()
                    .getString(R.string.history_clean_dlfiles_button, ""));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_downloaded_files;
    }

    /**
     * True for null or for groups that are all empty; for example [[], [item]] returns false at
     * the second group, while [[], []] falls through to true.
     */
    private boolean hasNoFiles(ArrayList<ArrayList<CleanableItem>> groups) {
        if (groups != null) {
            for (ArrayList it : groups) {
                if (it.size() > 0)
                    return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // emptyFiles is used right after this call, so view binding must be done by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        downloadFilesManager = CleanManager.getInstance();

        // Starts the scan at once when permission is already held; otherwise the scan waits for
        // onRequestPermissionsResult.
        requestStoragePermission();

        if (isFolderEmptyExtra(getIntent())) {
            emptyFiles.setVisibility(View.VISIBLE);
        }

        downloadFilesManager.addListener(this);

        setupToolbar();
        setupViewPager();
        actionButton.setOnClickListener(cleanClickListener);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener pairs with addListener in onCreate, and the selection is cleared
        // before the shared manager is reset.
        super.onDestroy();
        downloadFilesManager.removeListener(this);
        downloadFilesManager.clearSelection();
        CleanManager.reset();
    }

    /**
     * Request permission from the user to enable writing to the external storage.
     */
    private void requestStoragePermission() {
        // Three outcomes: held permission starts the scan; when no rationale is needed, the system
        // request is sent with code 123, which onRequestPermissionsResult matches; when a
        // rationale should be shown, neither a request nor a scan happens.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            downloadFilesManager.startScan(getPackageManager());
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only request code 123 is handled. An empty grantResults, as when the request is
        // cancelled, closes the screen just like a denial.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadFilesManager.startScan(getPackageManager());
                } else {
                    finish();
                }
                break;
        }
    }

    private void setupViewPager() {
        // Keeps two pages on each side of the current one alive, so tab pages are not torn down
        // when switching tabs.
        viewPager.setAdapter(new FilesTabAdapter(this, getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        slidingTabLayout.setCustomTabView(R.layout.layout_tab_indicator, android.R.id.text1);
        slidingTabLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_color));
        slidingTabLayout.setViewPager(viewPager);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the tab strip's layout params to be AppBarLayout params, so the
            // strip must sit directly inside an AppBarLayout.
            AppBarLayout.LayoutParams params =
                    (AppBarLayout.LayoutParams) slidingTabLayout.getLayoutParams();
            // turn off scrolling of the tab strip below API 21
            params.setScrollFlags(0);
        }
    }

    /**
     * Finishes instead of recreating, so a locale change closes this screen.
     */
    @Override
    public void applyLocaleIfChanged() {
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The action bar's own title is hidden below, so this custom TextView is the only title
        // shown.
        mToolbarTitle.setText(getString(R.string.toolbar_downloaded_files_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }
}
