/*
 * Lists apps with a check mark for each, marks those already in a subclass-supplied ignore list,
 * and writes edits back when the screen stops. onCreate sets up the adapter, copies the stored
 * packages and registers a listener that later fills the adapter; row toggles return through
 * onItemToggled, which keeps a running count for the header and flags the list as changed.
 */
package com.dravetra.speedbooster.clean.feature.whitelist.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.HashSet;
import java.util.List;

import unnamed.AppEntry;
import unnamed.AppItem;
import unnamed.AppListListener;
import unnamed.AppManager;
import unnamed.AppRegistry;
import unnamed.IgnoreManager;
import unnamed.ToggleListener;

public abstract class AppWhiteListActivity extends BaseActivity implements ToggleListener {

    @BindView(R.id.memory_ignore_header_text)
    public TextView mIgnoreText;
    @BindView(R.id.header_icon)
    public ImageView headerIcon;
    @BindView(R.id.memory_ignore_recy)
    public RecyclerView recyclerView;

    MemoryIgnoreAdapter adapter;
    HashSet ignoredPackages;

    private AppManager appManager;
    private IgnoreManager ignoreManager;
    /**
     * Rebuilds state whenever apps are delivered: the count restarts at 0 and rises once per item
     * whose package is stored, so with items A, B, C and only B stored the header shows 1.
     */
    private final AppListListener listener = new AppListListener() {
        @Override
        public void onAppsLoaded(List<AppEntry> appEntries) {
            List<AppItem> items = AppItem.createItems(appEntries, getPackageManager());
            checkedCount = 0;
            for (AppItem item : items) {
                if (ignoredPackages.contains(item.getPackageName())) {
                    checkedCount++;
                    item.setChecked(true);
                }
            }
            updateHeaderText(checkedCount);
            adapter.setItems(items);
        }
    };
    private boolean listChanged = false;
    int checkedCount = 0;

    private void setupRecyclerView() {
        adapter = new MemoryIgnoreAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Merges rows into the set rather than replacing it, so stored packages with no row in the
     * current list stay ignored.
     */
    private void saveIgnoreList() {
        for (AppItem item : adapter.getItems()) {
            if (item.isChecked())
                ignoredPackages.add(item.getPackageName());
            else
                ignoredPackages.remove(item.getPackageName());
        }

        ignoreManager.savePackages(ignoredPackages);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_memory_ignore;
    }

    protected abstract void updateHeaderText(int checkedCount);

    @Override
    public void onItemToggled(AppItem item) {
        // Only toggles set this flag, so stopping an untouched screen writes nothing.
        listChanged = true;
        if (item.isChecked())
            checkedCount++;
        else
            checkedCount--;
        updateHeaderText(checkedCount);
    }

    protected abstract IgnoreManager getIgnoreManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before the listener is registered, because onAppsLoaded hands its
        // items to it.
        setupRecyclerView();

        ignoreManager = getIgnoreManager();
        // Copied into a new HashSet, so edits change this set and not the manager's collection; it
        // must be ready before the listener reads it.
        ignoredPackages = new HashSet<>(ignoreManager.getPackages());

        appManager = AppRegistry.getAppManager(getApplicationContext());
        appManager.addListener(listener);

        updateHeaderText(checkedCount);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (listChanged) {
            saveIgnoreList();
        }
    }
}
