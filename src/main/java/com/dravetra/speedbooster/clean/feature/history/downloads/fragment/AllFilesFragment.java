/*
 * Shows every cleanable item from the CleanManager instance in an expandable list with all groups
 * opened. onCreateView inflates the layout, binds the views, registers this fragment as a
 * FileSelectionListener and builds the adapter from getAllGroups(). onDestroyView unregisters it,
 * so callbacks arrive only while the views are bound. Group updates are applied only for
 * FileCategory.ALL, and a tapped child row goes to onItemClick.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.FilesDataAdapter;

import java.util.ArrayList;

import unnamed.CleanManager;
import unnamed.CleanableItem;
import unnamed.FileCategory;
import unnamed.FileSelectionListener;

public class AllFilesFragment extends DownloadsBaseFragment implements FileSelectionListener {
    @BindView(R.id.downloaded_files_expandable_list_view)
    public ExpandableListView expandableListView;
    FilesDataAdapter adapter;
    private CleanManager fileRepository;


    public AllFilesFragment() {
        fileRepository = CleanManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_downloaded_files, parent, false);
        ButterKnife.bind(this, rootView);
        // Registration happens after ButterKnife.bind and is undone in onDestroyView, so callbacks
        // never touch a list view from an earlier view.
        fileRepository.addListener(this);
        setupList();
        return rootView;
    }

    @Override
    public void onSummaryChanged(String summary) {

    }

    @Override
    public void onGroupsChanged(ArrayList<ArrayList<CleanableItem>> items, FileCategory category) {
        // Updates for the other categories go to the same listeners and are ignored here; this tab
        // has no empty placeholder to toggle.
        if (category == FileCategory.ALL) {
            adapter.updateFiles(items);
            expandAllGroups();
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

        adapter = new FilesDataAdapter(getContext(), fileRepository.getAllGroups()
        );
        expandableListView.setAdapter(adapter);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Before API 18 the indicator takes absolute left/right bounds; later versions take
        // start/end bounds, which follow layout direction. Both spans run from width minus
        // dpToPx(155) to width minus dpToPx(125).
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
                // Returning true marks the click as handled, so the list does no default handling
                // for the child.
                return true;
            }
        });
    }

    /**
     * ExpandableListView groups start collapsed, so this runs again after each adapter update,
     * using the adapter's group count at call time.
     */
    private void expandAllGroups() {
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }
}
