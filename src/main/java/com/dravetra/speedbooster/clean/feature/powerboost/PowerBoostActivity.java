/*
 * Shows the running apps as a four-column grid, keeps a count and a memory-byte total of the
 * selected ones, and starts a boost of those apps. onStart makes this activity the adapter's
 * listener and starts an ItemLoader. The load callback fills the adapter, recomputes both totals,
 * hides the spinner and reveals the boost button. Row taps then adjust the totals one app at a
 * time through onAppAdded and onAppRemoved. A boost press needs at least one selected app and two
 * permissions; it then locks the menu, plays a reveal animation, passes the selection to
 * ForceStopManager and opens PowerBoostCleanActivity.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.RevealButton;

import java.util.List;

import unnamed.AccessTutorialDialog;
import unnamed.AnimatorUtils;
import unnamed.AppSelectionListener;
import unnamed.CleanActionCallback;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.ForceStopManager;
import unnamed.ItemLoadCallback;
import unnamed.ItemLoader;
import unnamed.RunningApp;
import unnamed.SettingsUtils;
import unnamed.TypefaceManager;

public class PowerBoostActivity extends BaseActivity implements AppSelectionListener {
    /**
     * Set once a boost starts and never reset here; while it is true, onPrepareOptionsMenu returns
     * false, so the menu stays hidden until the activity finishes.
     */
    private boolean boosting = false;

    @BindView(R.id.selected_app_count)
    public TextView selectedAppCountTextView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.power_boost_btn)
    public RevealButton actionRevealButton;
    @BindView(R.id.top_section_clean_size)
    public TextView cleanupSizeTextView;
    @BindView(R.id.reveal_end_transition_bb)
    public View revealEndTransitionBubble;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    private PowerBoostAppAdapter appAdapter;

    /**
     * Memory bytes of the selected apps. It is written only through updateCleanupSize, which the
     * toggle callbacks call with this value plus or minus one app.
     */
    private long totalSize;
    /**
     * Loads the running apps and records each selection change; its selected items are what get
     * handed to ForceStopManager.
     */
    final ItemLoader selectionManager = new ItemLoader();
    /**
     * Recomputed from scratch on each load, then moved by one per toggle. It gates the boost
     * button and is passed on to the clean screen.
     */
    int selectedAppCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_power_boost;
    }

    /**
     * Before the button is revealed, setupRevealButton owns its label, so the label is refreshed
     * here only after the reveal.
     */
    private void updateCleanupSize(long size) {
        totalSize = size;
        cleanupSizeTextView.setText(getString(R.string.power_boost_activity_cleans_up_xx,
                FileSizeFormatter.formatSize(this, totalSize)));
        if (actionRevealButton.isRevealed()) {
            actionRevealButton.setText(getString(R.string.power_boost) + " " +
                    FileSizeFormatter.formatSize(this, totalSize));
        }
    }

    /**
     * Replaces the totals rather than adding to them, so a reload on a later onStart does not
     * double count. For example, three apps with two selected at 100 MB and 50 MB give a count of
     * 2 and a total of 150 MB.
     */
    private void onAppsLoaded(List<RunningApp> items) {
        appAdapter.replaceItems(items);
        long selectedSize = 0;

        selectedAppCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedAppCount++;
                selectedSize += items.get(i).getMemoryBytes();
            }
        }
        selectedAppCountTextView.setText(Integer.toString(selectedAppCount));
        updateCleanupSize(selectedSize);
    }

    /**
     * Called after the row has toggled the app on. The pre-increment shows the new count, and the
     * total grows by this app; for example, 150 MB plus a 30 MB app becomes 180 MB.
     */
    @Override
    public void onAppAdded(RunningApp item) {
        selectedAppCountTextView.setText(Integer.toString(++selectedAppCount));
        // Copies the new selection state into the loader so that getSelectedItems matches the
        // grid.
        selectionManager.setItemSelected(item, item.isSelected());
        updateCleanupSize(totalSize + item.getMemoryBytes());
    }

    /**
     * Mirror of onAppAdded for an app toggled off: the count drops by one and the app's bytes are
     * subtracted.
     */
    @Override
    public void onAppRemoved(RunningApp item) {
        selectedAppCountTextView.setText(Integer.toString(--selectedAppCount));
        selectionManager.setItemSelected(item, item.isSelected());
        updateCleanupSize(totalSize - item.getMemoryBytes());
    }

    /**
     * Returns true only when the accessibility service is enabled and settings can be written.
     * Accessibility is checked first, so at most one tutorial dialog opens per call. The dialog's
     * listeners are empty, so nothing retries after the dialog closes.
     */
    private boolean checkPermissions() {
        boolean result = true;
        if (!SettingsUtils.isAccessibilityServiceEnabled(this)) {
            AccessTutorialDialog.showAccessTutorial(this,
                    SettingsUtils.getAccessibilitySettingsIntent(),
                    getResources().getString(R.string.power_boost_accessibility_dialog_message, getResources().getString(R.string.app_name)),
                    getResources().getString(R.string.permit),
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
            result = false;
        } else if (!SettingsUtils.canWriteSettings(this)) {
            AccessTutorialDialog.showAccessTutorial(this,
                    SettingsUtils.getWriteSettingsIntent(),
                    getResources().getString(R.string.power_boost_write_system_settings_dialog_message, getString(R.string.app_name)),
                    getResources().getString(R.string.permit),
                    getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
            result = false;
        }
        return result;
    }

    /**
     * Runs after each load completes: it hides the spinner and reveals the boost button.
     */
    final void hideProgress() {
        ButterKnife.findById(this, R.id.circular_progressbar_base).setVisibility(View.GONE);
        setupRevealButton();
    }

    @OnClick(R.id.power_boost_btn)
    public void onClick(final View v) {
        // With nothing selected, only a snackbar is shown and no permission is checked.
        if (selectedAppCount > 0) {
            if (checkPermissions()) {
                // Blocks repeat taps while the reveal animation runs.
                v.setClickable(false);

                boosting = true;
                // Makes the framework call onPrepareOptionsMenu again, which now hides the menu.
                invalidateOptionsMenu();

                final AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The selection goes to the shared ForceStopManager before the next screen
                        // opens; the next screen itself receives only the count.
                        ForceStopManager.getInstance().setApps(selectionManager.getSelectedItems());
                        //Move to next activity.
                        PowerBoostCleanActivity.startActivity(PowerBoostActivity.this, selectedAppCount);

                        //finish this activity.
                        finish();

                        //disable transition animation
                        overridePendingTransition(0, 0);
                    }
                };
                // The listener above runs when this animation ends, so the hand-off and finish
                // wait for it.
                AnimatorUtils.playRevealAnimation(PowerBoostActivity.this, revealEndTransitionBubble, adapter);
            }
        } else {
            Snackbar.make(revealEndTransitionBubble,
                    getString(R.string.memory_select_at_least_one_item_msg),
                    Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * The adapter created in setupRecyclerView must exist before onStart calls setListener on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupFonts();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        appAdapter = new PowerBoostAppAdapter();
        recyclerView.setHasFixedSize(true);
        // Four app icons per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(appAdapter);
    }

    /**
     * The label uses totalSize at call time. The text is cleared and then set again when the
     * reveal reports a start or a cancel. Later loads find the button already revealed and skip
     * all of this; updateCleanupSize keeps the label current instead.
     */
    private void setupRevealButton() {
        final String label = getString(R.string.power_boost) + " " +
                FileSizeFormatter.formatSize(this, totalSize);
        if (!actionRevealButton.isRevealed()) {
            actionRevealButton.setText("");
            actionRevealButton.reveal(new CleanActionCallback() {
                @Override
                public void onCleanStarted() {
                    actionRevealButton.setText(label);
                }

                @Override
                public void onCleanFinished() {

                }

                @Override
                public void onCleanCancelled() {
                    actionRevealButton.setText(label);
                }
            });
        }
    }

    private void setupFonts() {
        final TextView cleans = ButterKnife.findById(this, R.id.power_boost_top_text);
        final TextView memoryLabel = ButterKnife.findById(this, R.id.power_boost_top_tt_txt);
        TypefaceManager.applyRobotoLight(getAssets(), cleans, memoryLabel,
                cleanupSizeTextView);
        // The selected-count bubble uses a thin face, while the header texts use Roboto Light.
        final Typeface bubbleFont = Typeface.createFromAsset(getAssets(), "fonts/" +
                "Roboto_Thin.ttf");
        selectedAppCountTextView.setTypeface(bubbleFont, Typeface.NORMAL);
    }

    /**
     * The default action-bar title is hidden; the custom toolbar title view shows the title
     * instead, with a custom back arrow.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_memory));

        mToolbarTitle.setText(getString(R.string.power_boost_toolbar_title));
        // Zero radius removes any text shadow from the title.
        mToolbarTitle.setShadowLayer(0, 0, 0, 0);
        FontHelper.applyFont(mToolbarTitle,
                TypefaceManager.getInstance(this).getProximaFonts());

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;

        final int optionId = item.getItemId();
        // The ignore-list item opens MemoryIgnoreActivity; every other item, including home-as-up,
        // goes to the base class.
        if (optionId == R.id.action_ignore_list) {
            MemoryIgnoreActivity.startActivity(this);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_memory, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false keeps the menu from showing once a boost has begun.
        return !boosting;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set before loading, so toggles made after the first load reach the
        // totals.
        appAdapter.setListener(this);
        // The Handler is created on the thread running onStart. Each start triggers a fresh load.
        selectionManager.load(this, new Handler(), new ItemLoadCallback() {
            @Override
            public void onItemsLoaded(List<RunningApp> items) {
                onAppsLoaded(items);
                hideProgress();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any pending load and detaches the listener, so no callback touches this activity
        // after it stops.
        selectionManager.cancel();
        appAdapter.clearListener();
    }
}
