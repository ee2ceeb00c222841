/*
 * Maps each group to the lowercase string it is stored under and back again; fromString walks
 * values() comparing names.
 */
package unnamed;

/**
 * The group an app belongs to: installed by the user, or pre-installed with the system. The name
 * is what application_data stores in app_group.
 */
public enum AppGroup {
    USER("user"),
    SYSTEM("system");

    private final String name;

    AppGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Throws IllegalArgumentException for a name that no group has.
     */
    public static AppGroup fromString(String name) {
        for (AppGroup group : values()) {
            // A null name matches no group, so it also ends in the exception.
            if (group.name.equals(name)) {
                return group;
            }
        }
        throw new IllegalArgumentException("No app group named " + name);
    }
}
