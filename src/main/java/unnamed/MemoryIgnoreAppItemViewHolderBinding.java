/*
 * Butter Knife binder for one row holder of the memory ignore list: the constructor fills the
 * holder's checkable layout, icon, name and divider fields from views under source and puts a
 * click listener on the row's base view, which this binder keeps. unbind nulls those fields,
 * detaches that listener, then drops the holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.whitelist.ui.MemoryIgnoreAdapter;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

/**
 * Binds one app row of the memory ignore list and routes taps on the row to onItemClick.
 */
public class MemoryIgnoreAppItemViewHolderBinding<T extends MemoryIgnoreAdapter.AppItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * The base view kept by this binder, so unbind can reach it after the holder's
     * checkableRelativeLayout field is nulled.
     */
    private View clickView;

    public MemoryIgnoreAppItemViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

         // One lookup serves both the field and the click handler. The description names both uses
         // so a missing view reports each.
         View view = finder.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
        // castView throws when the base view is not a CheckableRelativeLayout, so the row layout
        // must use that class for this id.
        target.checkableRelativeLayout = finder.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
        this.clickView = view;
        // The debouncing listener drops repeat clicks delivered in quick succession, so a fast
        // double tap reaches onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemClick();
            }
        });
        // These lookups throw when the id is missing under source.
        target.imgAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
        target.txtAppName = finder.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
        // divider is stored as a plain View, with no type check.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind throws, so call it once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         target.checkableRelativeLayout = null;
        target.imgAppIcon = null;
        target.txtAppName = null;
        target.divider = null;

        // The listener is removed so the row view stops referring to the holder after unbind.
        this.clickView.setOnClickListener(null);
        this.clickView = null;

        this.target = null;
    }
}
