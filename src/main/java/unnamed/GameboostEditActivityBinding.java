/*
 * Butter Knife binder for the game edit activity: it fills the toolbar and the two list fields and
 * hands item taps from both lists to the activity's onItemClick. unbind clears the listeners
 * before the fields, then drops the target.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostEditActivity;

/**
 * Binds the game edit screen. Taps on either list go to onItemClick.
 */
public class GameboostEditActivityBinding<T extends GameboostEditActivity> implements Unbinder {
    protected T target;

    public GameboostEditActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mGamesList = finder.findRequiredViewAsType(source, R.id.gameboost_edit_games_list, "field 'mGamesList' and method 'onItemClick'", ListView.class);
        target.mAppsList = finder.findRequiredViewAsType(source, R.id.gameboost_edit_apps_list, "field 'mAppsList' and method 'onItemClick'", ListView.class);
        // One listener serves both lists; the AdapterView passed first lets onItemClick tell which
        // list was tapped.
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        };
        target.mGamesList.setOnItemClickListener(listener);
        target.mAppsList.setOnItemClickListener(listener);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Listeners must be removed before the fields are nulled, since the list views are reached
        // only through those fields.
        target.mGamesList.setOnItemClickListener(null);
        target.mAppsList.setOnItemClickListener(null);
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mGamesList = null;
        target.mAppsList = null;

        this.target = null;
    }
}
