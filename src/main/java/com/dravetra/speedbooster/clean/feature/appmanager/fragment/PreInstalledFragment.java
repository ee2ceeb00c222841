/*
 * Tab that lists preinstalled system apps and filters them by enabled or disabled state, chosen
 * with a radio group. onCreate gets the package monitor and PackageManager. onCreateView binds the
 * views, builds the adapter with the enable state and sort mode, and selects the enabled button.
 * onViewCreated asks the monitor for system apps, and loadListener fills the adapter once sizes
 * are loaded. The action button's label follows the enable state, and a click opens the system app
 * details screen for each checked app.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;
import com.dravetra.speedbooster.clean.utils.CacheLinearLayoutManager;

import java.util.List;

import unnamed.AppEntry;
import unnamed.AppInfo;
import unnamed.AppListListener;
import unnamed.AppRegistry;
import unnamed.AppSizeCallback;
import unnamed.AppSizeLoader;
import unnamed.EnableState;
import unnamed.FontHelper;
import unnamed.PackageMonitor;
import unnamed.ResultListener;
import unnamed.SortMode;
import unnamed.SortedAppAdapter;
import unnamed.TypefaceManager;

public final class PreInstalledFragment extends AppBaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Starts as ENABLED to match the radio button that onCreateView checks; the radio listener
     * changes it.
     */
    EnableState enableState = EnableState.ENABLED;
    /**
     * Set only in createActionView, so it stays null until the base class builds the action view.
     */
    Button actionButton;
    PackageManager packageManager;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.app_enabled)
    public RadioButton mEnableButton;
    @BindView(R.id.app_disabled)
    public RadioButton mDisableButton;
    @BindView(R.id.enable_disable)
    public RadioGroup mRadioGroup;
    PackageMonitor packageMonitor;
    private final AppListListener loadListener = new AppListListener() {
        @Override
        public void onAppsLoaded(List<AppEntry> entries) {
            List<AppInfo> apps = AppInfo.fromPackageDataList(entries, packageManager);
            // The count here comes from the raw entries, not from the converted list.
            updateAppCount(entries.size());
            new AppSizeLoader().getAllSizes(apps, packageManager, new AppSizeCallback() {
                @Override
                public void onSizesLoaded(List<AppInfo> items) {
                    // Any failure here is printed and ignored.
                    try {
                        adapter.setItems(items);
                        // Change tracking starts only after the initial items are set, and only
                        // while the view is there: once onDestroyView has run, nothing would
                        // remove the listener.
                        if (getView() == null) {
                            return;
                        }
                        packageMonitor.addListener(changeListener);
                        // An empty list of system apps shows the empty state instead of an empty
                        // recycler.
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
     * Created in onCreateView with both the enable state and the sort mode.
     */
    SortedAppAdapter adapter;
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Reads the group's current selection rather than the checkedId argument; an id other
            // than the two buttons leaves enableState as it was.
            switch (PreInstalledFragment.this.mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.app_enabled:
                    PreInstalledFragment.this.enableState = EnableState.ENABLED;
                    break;
                case R.id.app_disabled:
                    PreInstalledFragment.this.enableState = EnableState.DISABLED;
                    break;
            }
            // The label is updated before the adapter gets the new state, and both follow every
            // selection change.
            PreInstalledFragment.this.updateActionButtonText();
            PreInstalledFragment.this.adapter.setEnableState(PreInstalledFragment.this.enableState);
        }
    };

    /**
     * Both callbacks have empty bodies, so package changes reported after the first load leave the
     * list as it is.
     */
    final ResultListener changeListener = new ResultListener() {

        @Override
        public void onAppRemoved(String packageName) {

        }

        @Override
        public void onAppSaved(AppEntry entry) {

        }
    };

    /**
     * Each checked app opens its own app details settings screen with a package URI, where the
     * user can enable or disable it.
     */
    private void bindActionButton(Button actionButton) {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AppInfo> items = PreInstalledFragment.this.adapter.takeCheckedItems();
                for (int i = 0; i < items.size(); i++) {
                    PreInstalledFragment.this.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", items.get(i).packageName, null)));
                }
            }
        });
    }

    private void setupRecyclerView() {
        // Unlike the installed tab, the layout manager here gets the activity itself as its
        // context.
        Context context = getActivity();
        this.adapter = new SortedAppAdapter(this.enableState, this.sortType);
        this.recyclerView.setLayoutManager(new CacheLinearLayoutManager(context, 0.5F));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
    }

    final void updateActionButtonText() {
        // No button before createActionView, which labels it itself.
        if (this.actionButton == null) return;
        // Value 1 shows the disable label and 2 the enable label; any other value keeps the
        // current text.
        switch (this.enableState.getValue()) {
            case 1:
                this.actionButton.setText(R.string.app_manager_button_preinstalled_disable);
                return;
            case 2:
                this.actionButton.setText(R.string.app_manager_button_preinstalled_enable);
                return;
            default:
                return;
        }
    }

    /**
     * The key matches the one AppBaseFragment.onCreate reads.
     */
    public static PreInstalledFragment newInstance(SortMode sortMode) {
        PreInstalledFragment fragment = new PreInstalledFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_sort_type", sortMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createActionView() {
        View view = LayoutInflater.from(this.getActivity().getApplicationContext()).inflate(R.layout.material_ripple_button, null);
        // Keeping the button lets updateActionButtonText relabel it when the radio selection
        // changes.
        this.actionButton = (Button) view.findViewById(R.id.fragment_action_button);
        FontHelper.applyFont(this.actionButton, TypefaceManager.getInstance(this.getActivity()).getRobotoFonts());
        // Labels the new button for the current state, since the radio listener may have run
        // before the button existed.
        this.updateActionButtonText();
        this.bindActionButton(this.actionButton);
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
        View view = inflater.inflate(R.layout.fragment_preinstalled, parent, false);
        // Binding must come first, because the radio group and the recycler are used right after.
        this.unbinder = ButterKnife.bind(this, view);
        this.setupRecyclerView();
        // The listener is attached before the check, so when that check changes the selection the
        // listener runs and syncs the adapter and label to ENABLED.
        this.mRadioGroup.setOnCheckedChangeListener(this.checkedListener);
        this.mRadioGroup.check(R.id.app_enabled);
        TypefaceManager.applyRobotoLight(getActivity().getAssets(), (TextView) ButterKnife.findById(view, R.id.app_manager_bar_app_sorted_by_text));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // Removes changeListener, which loadListener subscribed once the first load finished.
        this.packageMonitor.removeListener(this.changeListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the base class has built the action view and registered for
        // sort events.
        this.packageMonitor.loadSystemApps(this.loadListener);
    }
}
