/*
 * Holds fixed app details and a memory size, plus one mutable selected flag that the list flips
 * through toggleSelected or setSelected.
 */
package unnamed;

/**
 * A running app together with its PSS memory in bytes.
 */
public final class RunningApp {
  /**
   * The package name, label and icon URI all come straight from this holder's fields.
   */
  private final AppInfoHolder info;
  /**
   * Starts selected. loadSelectableApps unselects whitelisted packages.
   */
  private boolean selected = true;
  /**
   * Fixed at construction, so later changes in the process's memory are not reflected.
   */
  private final long memoryBytes;

  public RunningApp(AppInfoHolder info, long memoryBytes) {
    this.info = info;
    this.memoryBytes = memoryBytes;
  }

  public String getPackageName() {
    return info.packageName;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getLabel() {
    return info.label;
  }

  public String getIcon() {
    return info.iconUri;
  }

  public boolean isSelected() {
    return selected;
  }

  public void toggleSelected() {
    selected = !selected;
  }

  public long getMemoryBytes() {
    return memoryBytes;
  }
}
