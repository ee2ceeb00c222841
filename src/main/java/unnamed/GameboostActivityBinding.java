/*
 * Butter Knife view binder for the game boost activity: the constructor looks up each required
 * view under source, stores it in the activity's fields, then wires the add-shortcut view's click
 * to the activity. unbind reverses this once, clearing the fields and the listener so the activity
 * and its views can be released.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Binds the game boost screen and sends clicks on the add-shortcut view to onClick.
 */
public class GameboostActivityBinding<T extends GameboostActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on it; the activity holds no field for this
     * view.
     */
    private View addGameShortcutView;

    public GameboostActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each findRequired call throws when its id is absent under source, and the quoted
        // description names the field in that error.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.game_boost_progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mBoostingText = finder.findRequiredViewAsType(source, R.id.game_boost_boosting_text, "field 'mBoostingText'", TextView.class);
        target.mGridView = finder.findRequiredViewAsType(source, R.id.game_boost_grid_view, "field 'mGridView'", GridViewWithHeaderAndFooter.class);
        target.mCenterTitle1 = finder.findRequiredViewAsType(source, R.id.game_boost_center_title1, "field 'mCenterTitle1'", TextView.class);
        target.mCenterTitle2 = finder.findRequiredViewAsType(source, R.id.game_boost_center_title2, "field 'mCenterTitle2'", TextView.class);
        target.mIcon = finder.findRequiredViewAsType(source, R.id.game_boost_circle_inner, "field 'mIcon'", ImageView.class);
        target.mOuterIcon = finder.findRequiredViewAsType(source, R.id.game_boost_circle_outer, "field 'mOuterIcon'", ImageView.class);
        target.adBadge = finder.findRequiredView(source, R.id.ad_badge, "field 'adBadge'");
        // The description says 'method' because this view is looked up only to attach the onClick
        // handler.
        addGameShortcutView = finder.findRequiredView(source, R.id.add_game_shortcut, "method 'onClick'");
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap calls onClick once.
        addGameShortcutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mProgressBar = null;
        target.mBoostingText = null;
        target.mGridView = null;
        target.mCenterTitle1 = null;
        target.mCenterTitle2 = null;
        target.mIcon = null;
        target.mOuterIcon = null;
        target.adBadge = null;

        addGameShortcutView.setOnClickListener(null);
        addGameShortcutView = null;

        this.target = null;
    }
}
