/*
 * Butter Knife binder for the shortcut game panel activity: the grid and home button are each
 * found once, cast into their fields and given listeners that forward to the activity, and the
 * title, icon, progress and memory views are stored as plain fields. The views with listeners are
 * also kept in this binder so unbind can detach the listeners after the activity's fields are
 * cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostShortcutActivity;

/**
 * Binds the shortcut game panel. Grid taps go to onItemClick and the home button to onClick.
 */
public class GameboostShortcutActivityBinding<T extends GameboostShortcutActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the item click listener even after target.mGridView is nulled.
     */
    private View gridView;

    private View homeButtonView;

    public GameboostShortcutActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A single lookup feeds both the field and the listener; castView then checks the view is
        // a GridView, naming the field in its error if not.
        view = finder.findRequiredView(source, R.id.gameboost_shortcut_gridview, "field 'mGridView' and method 'onItemClick'");
        target.mGridView = finder.castView(view, R.id.gameboost_shortcut_gridview, "field 'mGridView'", GridView.class);
        gridView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.gameboost_shortcut_home, "field 'mHomeButton' and method 'onClick'");
        target.mHomeButton = finder.castView(view, R.id.gameboost_shortcut_home, "field 'mHomeButton'", ImageButton.class);
        homeButtonView = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a
        // double tap on home reaches onClick once; the clicked view is passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitle1 = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_title1, "field 'mTitle1'", TextView.class);
        target.mTitle2 = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_title2, "field 'mTitle2'", TextView.class);
        target.mIcon = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_icon, "field 'mIcon'", ImageView.class);
        target.mIconThunder = finder.findRequiredView(source, R.id.gameboost_shortcut_icon_thunder, "field 'mIconThunder'");
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mAvailableSize = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_available_size, "field 'mAvailableSize'", TextView.class);
        target.mMemoryAvailableText = finder.findRequiredViewAsType(source, R.id.gameboost_shortcut_memory_available, "field 'mMemoryAvailableText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridView = null;
        target.mHomeButton = null;
        target.mTitle1 = null;
        target.mTitle2 = null;
        target.mIcon = null;
        target.mIconThunder = null;
        target.mProgressBar = null;
        target.mAvailableSize = null;
        target.mMemoryAvailableText = null;

        ((AdapterView<?>) gridView).setOnItemClickListener(null);
        gridView = null;
        // Listeners are removed through the kept views, because the activity's fields were already
        // nulled above.
        homeButtonView.setOnClickListener(null);
        homeButtonView = null;

        this.target = null;
    }
}
