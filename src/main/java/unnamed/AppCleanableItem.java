package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Represents a cleanable item whose icon can be acquired via a Drawable.
 */
public class AppCleanableItem extends CleanableItem {
    private final Drawable icon;

    /**
     * Always typed "apk", described "Application" and filed under OTHER, so removeItems takes it
     * from the other list.
     */
    public AppCleanableItem(long size, String name,
                            Drawable icon, String path, String uri) {
        super(size, name, "apk", "Application", FileCategory.OTHER, path, uri);
        this.icon = icon;
    }


    /**
     * Returns the drawable given at construction, which may be null. The context is unused.
     */
    @Override
    public Drawable getIcon(Context c) {
        return icon;
    }
}
