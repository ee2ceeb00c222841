/*
 * Base for the app manager's list tabs. It keeps the current sort mode, shows that mode's label
 * and the app count in the header bar, and holds an action view that the subclass builds. onCreate
 * reads the sort mode from the arguments. onViewCreated then labels it, builds the action view and
 * registers for EventBus events, and onDestroyView drops the view and unregisters. Each SortConfig
 * event replaces the mode, hands it to the subclass through onSortTypeChanged, then relabels.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;

import org.greenrobot.eventbus.EventBus;
import unnamed.SortConfig;
import unnamed.SortMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class AppBaseFragment extends Fragment {
    @BindView(R.id.app_manager_bar_app_count)
    public TextView mAppCount;
    @BindView(R.id.app_manager_bar_app_sort_type_text)
    public TextView mSortTypeText;

    private View actionView;
    protected SortMode sortType;

    /**
     * Sort value 1 maps to the name label, 2 to size and 3 to date; any other value leaves the
     * text empty, so value 4 clears the label.
     */
    private void updateSortTypeText() {
        String s = "";
        switch (sortType.getValue()) {
            case 1:
                s = getString(R.string.app_manager_sort_type_name);
                break;
            case 2:
                s = getString(R.string.app_manager_sort_type_size);
                break;
            case 3:
                s = getString(R.string.app_manager_sort_type_date);
        }
        if (mSortTypeText != null) {
            mSortTypeText.setText(s);
        }
    }

    protected abstract View createActionView();

    protected void updateAppCount(int count) {
        if (mAppCount != null) {
            mAppCount.setText(String.format("%d", count));
        }
    }

    protected abstract void onSortTypeChanged(SortMode sortMode);

    /**
     * Returns the cached view while the fragment's view exists; otherwise it builds a new one on
     * every call and does not cache it.
     */
    public final View getActionView() {
        return actionView != null ? actionView : createActionView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            sortType = (SortMode) this.getArguments().getSerializable("arg_sort_type");
        } catch (ClassCastException e) {
            // A value of the wrong type under the key falls back to sorting by name.
            sortType = SortMode.SORT_BY_NAME;
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        actionView = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SortConfig config) {
        this.sortType = config.sortMode;
        this.onSortTypeChanged(this.sortType);
        updateSortTypeText();
    }

    public void onReset() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the label for the sort mode read in onCreate before any event can change it.
        updateSortTypeText();
        actionView = createActionView();
        // Registering here and unregistering in onDestroyView keeps one registration per view,
        // since EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }
}
