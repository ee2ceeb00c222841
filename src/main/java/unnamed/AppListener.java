package unnamed;

/**
 * AppListListener under the name that AppManager.addListener takes.
 */
public interface AppListener extends AppListListener {
}
