/*
 * Lists the CleanManager items of FileCategory.OTHER in an expandable list, with a placeholder
 * when there are none. onCreateView binds the views, registers this fragment as a
 * FileSelectionListener and builds the adapter from getOtherGroups(); onDestroyView unregisters
 * it. Group updates for OTHER replace the adapter data and toggle the placeholder, while deletions
 * only trigger a redraw. Tapped child rows go to onItemClick.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.FilesDataAdapter;

import java.util.ArrayList;

import unnamed.CleanManager;
import unnamed.CleanableItem;
import unnamed.FileCategory;
import unnamed.FileSelectionListener;

public class OtherFilesFragment extends DownloadsBaseFragment
        implements FileSelectionListener {
    FilesDataAdapter adapter;
    @BindView(R.id.downloaded_files_expandable_list_view)
    public ExpandableListView expandableListView;
    @BindView(R.id.empty_files)
    public LinearLayout emptyContainer;
    /**
     * This is the instance returned by CleanManager.getInstance() when the fragment is created; it
     * supplies the initial groups and the change callbacks.
     */
    CleanManager fileRepository = CleanManager.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_downloaded_files, parent, false);
        ButterKnife.bind(this, rootView);
        // This must come after ButterKnife.bind, because the callbacks use the bound views; it is
        // undone in onDestroyView.
        fileRepository.addListener(this);
        setupList();
        return rootView;
    }

    @Override
    public void onSummaryChanged(String summary) {

    }

    @Override
    public void onGroupsChanged(ArrayList<ArrayList<CleanableItem>> items, FileCategory category) {
        // Only OTHER updates are applied. A result with no OTHER item shows the placeholder and
        // skips expansion.
        if (category == FileCategory.OTHER) {
            if (isEmptyList(items)) {
                // For an empty result the placeholder is shown and the adapter drops its groups.
                emptyContainer.setVisibility(View.VISIBLE);
                adapter.updateFiles(items);
            } else {
                emptyContainer.setVisibility(View.GONE);
                adapter.updateFiles(items);
                expandAllGroups();
            }
        }
    }

    @Override
    public void onFilesDeleted(boolean isEmpty) {
        // The list is not redrawn when no files are left.
        if (!isEmpty) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fileRepository.removeListener(this);
    }

    private void setupList() {
        ArrayList<ArrayList<CleanableItem>> itemGroups = fileRepository.getOtherGroups();
        adapter = new FilesDataAdapter(getContext(), itemGroups
        );
        expandableListView.setAdapter(adapter);
        // Only the empty case changes visibility here; otherwise the placeholder keeps its
        // inflated visibility until onGroupsChanged sets it.
        if (isEmptyList(itemGroups)) {
            emptyContainer.setVisibility(View.VISIBLE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Below API 18 the indicator takes absolute left/right bounds; newer versions take
        // start/end bounds, which follow layout direction. Both span width minus dpToPx(155) to
        // width minus dpToPx(125).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expandableListView.setIndicatorBounds(width - dpToPx(155.0F), width - dpToPx(125.0F));
        } else {
            expandableListView.setIndicatorBoundsRelative(width - dpToPx(155.0F), width - dpToPx(125.0F));
        }
        expandAllGroups();

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                onItemClick((CleanableItem) adapter.getChild(groupPosition, childPosition));
                // Returning true consumes the child click.
                return true;
            }
        });
    }

    /**
     * Returns true for null, for no groups, or when no item is of category OTHER. It stops at the
     * first OTHER item, so [[a:MEDIA, b:OTHER]] returns false at b.
     */
    private boolean isEmptyList(ArrayList<ArrayList<CleanableItem>> items) {
        if (items != null) {
            for (ArrayList<CleanableItem> list : items) {
                for (CleanableItem f : list) {
                    if (f.category == FileCategory.OTHER) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Reopens every group after each adapter change, since ExpandableListView shows new groups
     * collapsed.
     */
    private void expandAllGroups() {
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
