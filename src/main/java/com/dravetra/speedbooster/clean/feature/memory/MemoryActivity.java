/*
 * Lists the running apps with their memory and lets the user choose which to stop. loadApps runs
 * KillableAppsTask and then ProcessMemoryTask. onAppsLoaded pairs each process with its size by
 * index, groups them per package in kilobytes and gives the rows to HeaderAppListAdapter. Each
 * selection change reruns updateSelection, which recomputes the checked size, its share of total
 * memory and the count shown at the top. The boost button gathers a KillTarget for every process
 * of the checked apps and plays a reveal animation; the animation's end opens MemoryCleanActivity
 * with those values.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.feature.suggestions.BatterySaverSuggestionActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.AnimatorUtils;
import unnamed.AppItem;
import unnamed.AppItemSelectionListener;
import unnamed.AppProcessInfo;
import unnamed.ColorUtils;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.HeaderAppListAdapter;
import unnamed.HeaderDataSource;
import unnamed.KillTarget;
import unnamed.KillableAppsTask;
import unnamed.MemoryIgnoreManager;
import unnamed.MemoryUtils;
import unnamed.PowerBoostActions;
import unnamed.PowerBoostHeaderDelegate;
import unnamed.ProcessMemoryTask;
import unnamed.TypefaceManager;

/**
 * Lists the running apps with their memory under the power boost header. Apps on the memory
 * ignore list start unchecked; the boost button hands the checked apps' processes to
 * MemoryCleanActivity.
 */
public class MemoryActivity extends BaseActivity implements HeaderDataSource, AppItemSelectionListener, PowerBoostActions {
    @BindView(R.id.memory_boost_top_boost_bt)
    public Button mBoostButton;
    @BindView(R.id.memory_boost_top_cc_probar_bs)
    public View mCircularProgressBase;
    @BindView(R.id.memory_boost_top_probar)
    public ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.selected_apps_count)
    public TextView mRunningCountText;
    @BindView(R.id.selected_apps_text)
    public TextView mRunningText;
    @BindView(R.id.memory_bt_top_pd_text)
    public TextView mSpeedUpText;
    @BindView(R.id.memory_bt_top_text_bs)
    public View mTextBase;
    @BindView(R.id.memory_bt_top_text_size_bs)
    public View mTextSizeBase;
    @BindView(R.id.memory_bt_top_percentage)
    public TextView mTopPercentageText;
    @BindView(R.id.memory_bt_top_text_size_sf_fr)
    public TextView mTopSizeSuffix;
    @BindView(R.id.memory_bt_top_text_size)
    public TextView mTopSizeText;
    @BindView(R.id.memory_boost_top_ry_view)
    public RecyclerView recyclerView;
    @BindView(R.id.reveal_end_transition_bb)
    public View revealEndTransitionBubble;

    /**
     * Created in onCreate before loadApps starts, because onAppsLoaded and updateSelection use it.
     */
    private HeaderAppListAdapter adapter;
    /** The processes of each listed package. */
    private final Map<String, List<AppProcessInfo>> processes = new HashMap<>();
    /** Checked memory in kilobytes, as MemoryCleanActivity takes it. */
    private long selectedKiloBytes;
    /**
     * Percentage of total memory taken by the checked apps, rounded; passed on to
     * MemoryCleanActivity.
     */
    private long selectedPercent;
    /**
     * Number of checked rows; at zero the boost button shows a snackbar instead of cleaning.
     */
    private int selectedCount;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MemoryActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_memory;
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_memory));
        mToolbarTitle.setText(ColorUtils.getString(this, R.string.memory_toolbar_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * Finds the running apps, then their memory; each step runs off the main thread.
     */
    private void loadApps() {
        // ProcessMemoryTask starts only after the process list is ready, and its sizes line up
        // with found by index.
        new KillableAppsTask(this) {
            @Override
            protected void onProcessesLoaded(final ArrayList<AppProcessInfo> found) {
                new ProcessMemoryTask(MemoryActivity.this, found) {
                    @Override
                    protected void onPostExecute(List<Integer> sizes) {
                        onAppsLoaded(found, sizes);
                    }
                }.execute();
            }
        }.execute();
    }

    /**
     * One row per package, with the memory of its processes in kilobytes. A pid listed twice (one
     * entry per service) counts once.
     */
    final void onAppsLoaded(List<AppProcessInfo> found, List<Integer> sizes) {
        if (isFinishing()) {
            return;
        }
        // A LinkedHashMap keeps the rows in the order each package is first seen.
        Map<String, Long> kiloBytes = new LinkedHashMap<>();
        Map<String, String> labels = new HashMap<>();
        Set<Integer> pids = new HashSet<>();
        // Stops at the shorter list, so a process without a matching size is left out.
        for (int i = 0; i < found.size() && i < sizes.size(); i++) {
            AppProcessInfo process = found.get(i);
            // HashSet.add returns false for a pid already seen. For example, pid 100 for package a
            // at 3000 kB, pid 101 for a at 2000 kB and pid 100 again give a single row for a at
            // 5000 kB.
            if (!pids.add(process.pid)) {
                continue;
            }
            if (!processes.containsKey(process.packageName)) {
                processes.put(process.packageName, new ArrayList<AppProcessInfo>());
                kiloBytes.put(process.packageName, 0L);
                // The label comes from the first process of the package seen.
                labels.put(process.packageName, String.valueOf(process.resolveInfo.loadLabel(getPackageManager())));
            }
            processes.get(process.packageName).add(process);
            kiloBytes.put(process.packageName, kiloBytes.get(process.packageName) + sizes.get(i));
        }
        Collection<String> ignored = MemoryIgnoreManager.getInstance(this).getPackages();
        List<AppItem> items = new ArrayList<>();
        for (Map.Entry<String, Long> entry : kiloBytes.entrySet()) {
            // Each row carries its package's memory in kilobytes; updateSelection sums these
            // values.
            AppItem item = new AppItem(entry.getKey(), labels.get(entry.getKey()), null, null, 0L, entry.getValue());
            // Apps on the memory ignore list start unchecked; all the rest start checked.
            item.setChecked(!ignored.contains(entry.getKey()));
            items.add(item);
        }
        adapter.setItems(items);
        // Hides the circular progress base once the rows are in.
        mCircularProgressBase.setVisibility(View.GONE);
        updateSelection();
    }

    private void updateSelection() {
        selectedKiloBytes = 0;
        selectedCount = 0;
        for (AppItem item : adapter.getApps()) {
            if (item.isChecked()) {
                selectedKiloBytes += item.size;
                selectedCount++;
            }
        }
        // The kilobytes are multiplied by 1024 before formatting.
        String[] sizeParts = FileSizeFormatter.getSizeParts(this, selectedKiloBytes * 1024);
        mTopSizeText.setText(sizeParts[0]);
        mTopSizeSuffix.setText(sizeParts[1]);
        // For example, 51200 kB checked with a getTotalMemory of 1073741824 gives 52428800 × 100 /
        // 1073741824 ≈ 4.88, shown as 5%. The 100.0 keeps the division in floating point.
        selectedPercent = Math.round(selectedKiloBytes * 1024 * 100.0 / MemoryUtils.getTotalMemory());
        mTopPercentageText.setText(selectedPercent + "%");
        mRunningCountText.setText(Integer.toString(selectedCount));
    }

    @Override
    public void onSelectionChanged(AppItem item) {
        updateSelection();
    }

    @Override
    public View createHeaderView(ViewGroup parent, LayoutInflater inflater) {
        // Only the itemView of a fresh PowerBoostHeaderDelegate view holder is returned as the
        // header.
        return new PowerBoostHeaderDelegate(this).createViewHolder(parent, inflater).itemView;
    }

    @Override
    public void openPowerBoost() {
        launchActivity(PowerBoostActivity.class);
    }

    @Override
    public void openBattery() {
        launchActivity(BatterySaverSuggestionActivity.class);
    }

    /**
     * Kills the checked apps' processes through MemoryCleanActivity; with none checked only a
     * snackbar is shown.
     */
    @OnClick(R.id.memory_boost_top_boost_bt)
    public void onClick(View v) {
        if (selectedCount == 0) {
            Snackbar.make(revealEndTransitionBubble, getString(R.string.memory_select_at_least_one_item_msg),
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Made unclickable so that a second tap cannot collect targets and start another reveal.
        v.setClickable(false);
        final ArrayList<KillTarget> targets = new ArrayList<>();
        for (AppItem item : adapter.getApps()) {
            if (item.isChecked()) {
                // Every listed package has an entry in processes, because onAppsLoaded adds one
                // for each row.
                for (AppProcessInfo process : processes.get(item.packageName)) {
                    KillTarget target = new KillTarget();
                    target.pid = process.pid;
                    target.processName = process.packageName;
                    target.label = item.label;
                    targets.add(target);
                }
            }
        }
        AnimatorUtils.playRevealAnimation(this, revealEndTransitionBubble, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the activity is finishing, nothing is recorded and no new screen opens;
                // selectedKiloBytes and selectedPercent are read as they stand at this point.
                if (!isFinishing()) {
                    AdConfig.getInstance(MemoryActivity.this).setLastMemoryCleanTime(System.currentTimeMillis());
                    MemoryCleanActivity.startActivity(MemoryActivity.this, selectedKiloBytes, selectedPercent, targets);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The activity is passed twice, serving as the HeaderDataSource and
        // AppItemSelectionListener whose callbacks are above.
        adapter = new HeaderAppListAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadApps();
    }
}
