package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Represents a cleanable item, is extended by different types of cleanable items
 * that handle different ways of acquiring icons.
 */
public abstract class CleanableItem {

    /**
     * All fields are final and set once by the constructor.
     */
    public final FileCategory category;

    public final long size;
    public final String name;
    public final String type;
    public final String description;
    public final String path;
    public final String uri;

    public CleanableItem(long size, String name, String type,
                         String description, FileCategory category, String path, String uri) {
        this.size = size;
        this.name = name;
        this.type = type;
        this.description = description;
        this.category = category;
        this.path = path;
        this.uri = uri;
    }

    /**
     * Subclasses decide how the icon is obtained. AppCleanableItem ignores the context, while
     * ResourceCleanableItem needs it to resolve a resource.
     */
    public abstract Drawable getIcon(Context c);

    public String getFormattedSize() {
        return DefaultFileWorker.formatSize(size);
    }
}
