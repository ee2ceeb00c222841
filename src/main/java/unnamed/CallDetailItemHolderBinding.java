/*
 * Binds one call-log row's views into a call detail item holder: time, call-type icon, checkbox,
 * circular contact image, name and number. Every view is required and has its class checked, so a
 * row layout lacking any of these ids fails as soon as the holder is bound. unbind nulls all six
 * fields and then the target, throwing if called a second time.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.callsms.CallDetailAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallDetailItemHolderBinding<T extends CallDetailAdapter.ItemHolder> implements Unbinder {
    protected T target;

    public CallDetailItemHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.callTime = finder.findRequiredViewAsType(source, R.id.call_time, "field 'callTime'", TextView.class);
        target.callTypeIcon = finder.findRequiredViewAsType(source, R.id.call_type_icon, "field 'callTypeIcon'", ImageView.class);
        target.checkBox = finder.findRequiredViewAsType(source, R.id.call_checkbox, "field 'checkBox'", CheckBox.class);
        // The contact icon must be a CircleImageView in the layout; a plain ImageView would fail
        // the class check.
        target.contactIcon = finder.findRequiredViewAsType(source, R.id.call_contact_icon, "field 'contactIcon'", CircleImageView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.call_name, "field 'name'", TextView.class);
        target.number = finder.findRequiredViewAsType(source, R.id.call_number, "field 'number'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.callTime = null;
        target.callTypeIcon = null;
        target.checkBox = null;
        target.contactIcon = null;
        target.name = null;
        target.number = null;

        this.target = null;
    }
}
