package unnamed;

/**
 * Told of each app saved to the store (its entry) and of each package removed from it (its name).
 */
public interface ResultListener {

    void onAppSaved(AppEntry entry);

    void onAppRemoved(String packageName);
}
