/*
 * Tab that lists user-installed apps with their sizes and lets the user uninstall the checked
 * ones. onCreate gets the package monitor and PackageManager. onCreateView binds the views, builds
 * the adapter with the sort mode from the arguments, and shows the loading state. onViewCreated
 * asks the monitor for user apps. loadListener turns the entries into AppInfo rows, shows their
 * count, loads their sizes and fills the adapter, and only then subscribes changeListener, which
 * removes or refreshes single rows. onDestroyView unbinds the views and unsubscribes.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.InstalledAppAdapter;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;
import com.dravetra.speedbooster.clean.utils.CacheLinearLayoutManager;

import java.util.List;

import unnamed.AppEntry;
import unnamed.AppInfo;
import unnamed.AppListListener;
import unnamed.AppRegistry;
import unnamed.AppSizeCallback;
import unnamed.AppSizeLoader;
import unnamed.AppGroup;
import unnamed.FontHelper;
import unnamed.PackageMonitor;
import unnamed.ResultListener;
import unnamed.SizeCallback;
import unnamed.SortMode;
import unnamed.TypefaceManager;

public class InstalledFragment extends AppBaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private Unbinder unbinder;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    /**
     * Set in onCreate and used by the load and change callbacks.
     */
    PackageMonitor packageMonitor;
    PackageManager packageManager;
    /**
     * Created in onCreateView; sort events reach it only after onViewCreated, which comes later,
     * so it is set by then.
     */
    InstalledAppAdapter adapter;
    private final AppListListener loadListener = new AppListListener() {
        @Override
        public void onAppsLoaded(final List<AppEntry> entries) {
            // The count is shown as soon as the entries are converted, before sizes are known.
            final List<AppInfo> apps = AppInfo.fromPackageDataList(entries, packageManager);
            updateAppCount(apps.size());
            // Rows reach the adapter only once the size callback returns the sized list.
            new AppSizeLoader().getAllSizes(apps, packageManager, new AppSizeCallback() {
                @Override
                public void onSizesLoaded(List<AppInfo> items) {
                    // Any failure here is printed and ignored.
                    try {
                        adapter.setItems(items);
                        // Change tracking starts only after the initial items are set, so updates
                        // land on the loaded list, and only while the view is there: once
                        // onDestroyView has run, nothing would remove the listener.
                        if (getView() == null) {
                            return;
                        }
                        packageMonitor.addListener(changeListener);
                        // An empty list, for example with zero user apps, shows the empty state
                        // instead of an empty recycler.
                        if (items.size() > 0) {
                            loadingView.showContent();
                        } else {
                            loadingView.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    /**
     * Subscribed only after the first load and removed in onDestroyView.
     */
    final ResultListener changeListener = new ResultListener() {
        @Override
        public void onAppRemoved(final String packageName) {
            // A Handler made here is tied to the looper of the thread that delivers the callback,
            // so the removal runs on that thread after this callback returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.removeByPackageName(packageName);
                }
            });
        }

        @Override
        public void onAppSaved(AppEntry entry) {
            // Only entries of type AppGroup.USER are added or refreshed on this tab.
            if (AppGroup.USER.equals(entry.getGroup())) {
                // Builds the row without a size first, so that even when the size lookup fails,
                // the row is still updated with what is known.
                final AppInfo info = AppInfo.fromPackageData(entry, packageManager);
                AppSizeLoader.fetchSize(packageManager, info.packageName, new SizeCallback() {
                    @Override
                    public void onSizeLoaded(String id, long size) {
                        adapter.updateItem(AppInfo.withSize(info, size));
                    }

                    @Override
                    public void onSizeError(String id) {
                        // On error the row is updated without a size rather than being skipped.
                        adapter.updateItem(info);
                    }
                });
            }
        }
    };

    private void applyTypeface(View view) {
        TextView sorted = ButterKnife.findById(view, R.id.app_manager_bar_app_sorted_by_text);
        // The typeface is loaded from the asset file again on every call.
        sorted.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Roboto_Light.ttf"), Typeface.NORMAL);
    }

    /**
     * Each checked app gets its own DELETE intent with a package URI, so three checked apps start
     * three uninstall screens.
     */
    private void bindActionButton(Button actionButton) {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AppInfo> items = adapter.takeCheckedItems();
                for (int i = 0; i < items.size(); i++) {
                    InstalledFragment.this.startActivity(new Intent("android.intent.action.DELETE", Uri.fromParts("package", items.get(i).packageName, null)));
                }
            }
        });
    }

    /**
     * Must run after binding, because it uses the bound recyclerView and loadingView.
     */
    private void setupRecyclerView() {
        Context context = getActivity().getApplicationContext();
        this.adapter = new InstalledAppAdapter(this.sortType);
        // Uses the application context so that the layout manager holds no reference to the
        // activity.
        this.recyclerView.setLayoutManager(new CacheLinearLayoutManager(context, 0.5F));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
    }

    /**
     * The key matches the one AppBaseFragment.onCreate reads.
     */
    public static InstalledFragment newInstance(SortMode sortMode) {
        InstalledFragment fragment = new InstalledFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_sort_type", sortMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createActionView() {
        // Inflated with no parent; the caller decides where the returned view is placed.
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.material_ripple_button, null);
        Button button = (Button) view.findViewById(R.id.fragment_action_button);
        FontHelper.applyFont(button, TypefaceManager.getInstance(getActivity()).getRobotoFonts());
        button.setText(getResources().getString(R.string.app_manager_button_installed));
        bindActionButton(button);
        return view;
    }

    @Override
    protected void onSortTypeChanged(SortMode sortMode) {
        this.adapter.setSortType(sortMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taking the monitor from the application context keeps it independent of this activity.
        this.packageMonitor = AppRegistry.getPackageMonitor(this.getActivity().getApplicationContext());
        this.packageManager = this.getActivity().getPackageManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed, parent, false);
        // Binding comes first because setupRecyclerView and applyTypeface need the bound views.
        this.unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        applyTypeface(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // Stops row updates for this view; a later load subscribes the listener again.
        this.packageMonitor.removeListener(this.changeListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the base class has built the action view and registered for
        // sort events.
        this.packageMonitor.loadUserApps(this.loadListener);
    }
}
