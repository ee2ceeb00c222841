/*
 * A CleanableItem whose icon is loaded from a drawable resource id each time getIcon is called,
 * using the caller's context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Represents a cleanable item whose icon can be acquired via a resource id.
 */
public class ResourceCleanableItem extends CleanableItem{

    private final int iconResId;

    public ResourceCleanableItem(long size, String name, String type,
                                 String description, int iconResId, FileCategory category, String path, String uri) {
        super(size, name, type, description, category, path, uri);
        this.iconResId = iconResId;
    }

    @Override
    public Drawable getIcon(Context c) {
        // Nothing is cached here; each call asks the given context for the drawable.
        return ContextCompat.getDrawable(c, iconResId);
    }

}
