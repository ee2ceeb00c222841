/*
 * Lists the APK files found by a background scan and lets the user install or delete the checked
 * ones. startScan starts the scan with scanListener, whose result is copied into apkFiles and
 * shown through showFiles. Checking rows reports the selected count and size back through
 * selectionListener. The two action buttons from createActionView open a confirm dialog, and its
 * confirm runs install or delete on the adapter's checked items. The views must be bound in
 * onCreateView before any scan result or selection change arrives, and onDestroyView cancels the
 * scan and drops the listener before unbinding.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.ApkInstallCleanDialog;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.ApkAppAdapter;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;
import com.dravetra.speedbooster.clean.utils.CacheLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApkInstallListener;
import unnamed.ApkSelectionListener;
import unnamed.AppItem;
import unnamed.AppScanListener;
import unnamed.ApkScanner;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.ScanHandle;
import unnamed.SortMode;
import unnamed.TaskType;
import unnamed.TypefaceManager;

/**
 * Tab that lists the APK files found on external storage. Its two action buttons install or
 * delete the selected files once the user confirms.
 */
public class ApkFragment extends AppBaseFragment {
    @BindView(R.id.no_items_found_screen)
    public View noItemsScreen;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.app_manager_bar_select_all)
    public CheckBox selectAllCheckBox;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.app_manager_bar_total_size_value)
    public TextView totalSizeView;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views must not be
     * touched.
     */
    private Unbinder unbinder;
    PackageManager packageManager;
    ApkAppAdapter adapter;
    /**
     * The running scan. It is cancelled before a new scan starts and when the view is destroyed.
     */
    ScanHandle scanHandle;
    /**
     * The scanned files still on storage; the adapter is refilled from it after a delete.
     */
    List<AppItem> apkFiles = new ArrayList<>();

    /**
     * Receives the scan's outcome. Only a completed scan changes the list.
     */
    private final AppScanListener scanListener = new AppScanListener() {
        @Override
        public void onScanComplete(List<AppItem> files) {
            // Views released before the scan ends make this fail; the failure is printed.
            try {
                // The copy lets delete remove entries without changing the list the scanner passed
                // in.
                apkFiles = new ArrayList<>(files);
                showFiles();
                loadingView.showContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScanInterrupted(List<AppItem> files) {
            // Only a cancelled scan stops early, and its result is no longer wanted.
        }
    };

    private final ApkSelectionListener selectionListener = new ApkSelectionListener() {
        @Override
        public void onSelectionChanged(int count, long totalBytes) {
            // The label shows the byte total of the checked rows, formatted for display.
            totalSizeView.setText(FileSizeFormatter.formatSize(totalSizeView.getContext(), totalBytes));
            // Select-all is ticked only when every row is checked and there is at least one row.
            // For example, 3 of 3 ticks it, 2 of 3 clears it, and 0 of 0 leaves it clear.
            selectAllCheckBox.setChecked(count > 0 && count == adapter.getItemCount());
        }
    };

    /**
     * Refills the adapter from apkFiles, updates the tab's count, and shows the empty screen
     * exactly when the list has no entries.
     */
    private void showFiles() {
        adapter.setItems(apkFiles);
        updateAppCount(apkFiles.size());
        noItemsScreen.setVisibility(apkFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void startScan() {
        // Cancelling first means an older scan cannot deliver its result after the newer one.
        if (scanHandle != null) {
            scanHandle.cancel();
        }
        loadingView.showLoading();
        scanHandle = ApkScanner.startScan(packageManager, scanListener);
    }

    /**
     * The APK's path is kept in the item's iconUri.
     */
    private void install(List<AppItem> items) {
        // Each selected file starts its own installer activity, one after another.
        for (AppItem item : items) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(item.iconUri)), "application/vnd.android.package-archive");
            startActivity(intent);
        }
        // Installing leaves apkFiles unchanged, so the files stay listed until onReset scans
        // again.
        showFiles();
    }

    private void delete(List<AppItem> items) {
        for (AppItem item : items) {
            // Only files that File.delete reports as removed leave apkFiles. A file that fails to
            // delete stays listed.
            if (new File(item.iconUri).delete()) {
                apkFiles.remove(item);
            }
        }
        showFiles();
    }

    private void addActionButton(ViewGroup parent, int textId, final TaskType task) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_ripple_button, parent, false);
        // A width of 0 with weight 1 makes every added button take an equal share of the row.
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        Button button = (Button) view.findViewById(R.id.fragment_action_button);
        FontHelper.applyFont(button, TypefaceManager.getInstance(getActivity()).getRobotoFonts());
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing checked does nothing and opens no dialog.
                if (adapter.getSelectedCount() > 0) {
                    // The dialog receives the checked count and size for display and is tagged
                    // with the task name, so each task has its own tag.
                    ApkInstallCleanDialog.newInstance(getActivity(), task, adapter.getSelectedCount(),
                            adapter.getSelectedSize(), new ApkInstallListener() {
                                @Override
                                public void onConfirm() {
                                    // Every task other than INSTALL deletes. createActionView only
                                    // ever passes INSTALL and CLEAN.
                                    if (task == TaskType.INSTALL) {
                                        install(adapter.takeCheckedItems());
                                    } else {
                                        delete(adapter.takeCheckedItems());
                                    }
                                }
                            }).show(getFragmentManager(), task.name());
                }
            }
        });
    }

    public static ApkFragment newInstance(SortMode sortMode) {
        ApkFragment fragment = new ApkFragment();
        Bundle args = new Bundle();
        // The sort mode travels in the arguments under the key "arg_sort_type".
        args.putSerializable("arg_sort_type", sortMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createActionView() {
        // The button row is built on the application context rather than on the activity.
        LinearLayout view = new LinearLayout(getActivity().getApplicationContext());
        addActionButton(view, R.string.install, TaskType.INSTALL);
        addActionButton(view, R.string.app_manager_button_apk_delete, TaskType.CLEAN);
        return view;
    }

    @Override
    protected void onSortTypeChanged(SortMode sortMode) {
        adapter.setSortType(sortMode);
    }

    /**
     * Scans again, so installs and deletes made since the last scan show.
     */
    @Override
    public void onReset() {
        startScan();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so that it exists before onViewCreated starts the first scan.
        packageManager = getActivity().getPackageManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apk, parent, false);
        // Binding must come first, because every line below uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        adapter = new ApkAppAdapter(sortType);
        adapter.setListener(selectionListener);
        recyclerView.setLayoutManager(new CacheLinearLayoutManager(getActivity(), 0.5F));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so its new state is
                // applied to all rows.
                adapter.selectAll(selectAllCheckBox.isChecked());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scan starts only after the views exist, because its listener writes to them.
        startScan();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling and clearing the listener before unbinding stops scan results and selection
        // changes from reaching released views.
        scanHandle.cancel();
        adapter.clearListener();
        unbinder.unbind();
    }
}
