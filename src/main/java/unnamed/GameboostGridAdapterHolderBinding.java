/*
 * Butter Knife binder for a tile holder of the game boost grid: it fills the holder's icon, name
 * and space fields from the views under source and nulls them all in unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostGridAdapter;

/**
 * Binds one game tile: icon, name and the spacer view.
 */
public class GameboostGridAdapterHolderBinding<T extends GameboostGridAdapter.Holder> implements Unbinder {
    protected T target;

    public GameboostGridAdapterHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.icon = finder.findRequiredViewAsType(source, R.id.game_boost_item_icon, "field 'icon'", ImageView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.game_boost_item_name, "field 'name'", TextView.class);
        // space is taken as a plain View, so no type cast is checked for it.
        target.space = finder.findRequiredView(source, R.id.game_boost_item_first_space, "field 'space'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.icon = null;
        target.name = null;
        target.space = null;

        this.target = null;
    }
}
