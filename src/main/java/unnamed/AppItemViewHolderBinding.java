/*
 * Binds an installed-app row holder: finds its checkable base layout, icon, name, size and divider
 * views and attaches an AppItemClickListener to the base layout so taps reach the holder's
 * onItemClick. The clicked view is kept in clickableView so unbind can detach the listener; unbind
 * then nulls the holder's fields and the target, and throws if run twice.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.InstalledAppAdapter$AppItemViewHolder;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

public class AppItemViewHolderBinding<T extends InstalledAppAdapter$AppItemViewHolder> implements Unbinder {
    protected T target;

    private View clickableView;

    public AppItemViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names both; castView then checks that the found view is a CheckableRelativeLayout.
        view = finder.findRequiredView(source, R.id.item_app_list_base, "field 'checkableRelativeLayout' and method 'onItemClick'");
        target.checkableRelativeLayout = finder.castView(view, R.id.item_app_list_base, "field 'checkableRelativeLayout'", CheckableRelativeLayout.class);
        clickableView = view;
        view.setOnClickListener(new AppItemClickListener(this, target));
        target.imgAppIcon = finder.findRequiredViewAsType(source, R.id.item_app_list_icon, "field 'imgAppIcon'", ImageView.class);
        target.txtAppName = finder.findRequiredViewAsType(source, R.id.item_app_list_name, "field 'txtAppName'", TextView.class);
        target.txtAppSize = finder.findRequiredViewAsType(source, R.id.item_app_list_size, "field 'txtAppSize'", TextView.class);
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkableRelativeLayout = null;
        target.imgAppIcon = null;
        target.txtAppName = null;
        target.txtAppSize = null;
        target.divider = null;

        // Clearing the listener drops its references to the holder and this binding, so the view
        // no longer calls into them once unbound.
        clickableView.setOnClickListener(null);
        clickableView = null;

        this.target = null;
    }
}
