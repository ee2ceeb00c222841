package unnamed;

/**
 * AppRegistry as the ignore-list screens use it.
 */
public interface AppManager {

    /** Loads every app and hands the list to the listener. */
    void addListener(AppListListener listener);
}
