/*
 * Butter Knife binder for one language row holder: it stores the checkbox and label views in the
 * holder and makes a tap anywhere on the container call the holder's onItemClick, and unbind
 * clears those fields and the container's listener.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.settings.LanguageAdapter$LanguageItemViewHolder;

@SuppressWarnings("UnusedAssignment")
public class LanguageItemViewHolderBinding<T extends LanguageAdapter$LanguageItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View containerView;

    public LanguageItemViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Both lookups throw when the row layout lacks the id.
        target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.languageString = finder.findRequiredViewAsType(source, R.id.language_string_representation, "field 'languageString'", TextView.class);
        // The container is looked up only for its click handler, so no holder field receives it
        // and the description names just the method.
        view = finder.findRequiredView(source, R.id.container, "method 'onItemClick'");
        this.containerView = view;
        // The debouncing listener drops rapid repeat clicks, so onItemClick runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkBox = null;
        target.languageString = null;

        // Removing the listener stops the container from keeping the holder reachable once the
        // binding is cleared.
        containerView.setOnClickListener(null);
        containerView = null;

        this.target = null;
    }
}
