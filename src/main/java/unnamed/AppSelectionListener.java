package unnamed;

/**
 * Notified when an app is added to or removed from the selection.
 */
public interface AppSelectionListener {

  void onAppAdded(AppItem2 app);

  void onAppRemoved(AppItem2 app);

}
