/*
 * Butter Knife binder for a tile holder of the shortcut panel grid, using the same item ids as the
 * game boost grid tile: it fills icon and name and clears them once in unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostShortcutGridAdapter;

/**
 * Binds one tile of the shortcut game panel: icon and name.
 */
public class GameboostShortcutGridAdapterHolderBinding<T extends GameboostShortcutGridAdapter.Holder> implements Unbinder {
    protected T target;

    public GameboostShortcutGridAdapterHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws when its id is missing under source.
        target.icon = finder.findRequiredViewAsType(source, R.id.game_boost_item_icon, "field 'icon'", ImageView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.game_boost_item_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.name = null;

        this.target = null;
    }
}
