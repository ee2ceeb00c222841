package unnamed;

/**
 * Callbacks fired when an app is added to or removed from a selection.
 */
public interface AppSelectionListener {

  void onAppAdded(RunningApp app);

  void onAppRemoved(RunningApp app);

}
