/*
 * Callback for a change in a checkable row's checked state; it passes the row and its new state.
 */
package unnamed;

import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

public interface OnItemCheckedListener {
  void onItemChecked(CheckableRelativeLayout view, boolean isChecked);
}
