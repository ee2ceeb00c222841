package unnamed;

/**
 * Immutable holder for a name, description, icon URL and priority. It does not override equals, so
 * instances compare by identity.
 */
public final class LabelledItem {

    private final String name;
    private final String description;
    private final String iconUrl;
    private final int priority;

    public LabelledItem(String name, String description, String iconUrl, int priority) {
        this.name = name;
        this.description = description;
        this.iconUrl = iconUrl;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }
}
