/*
 * Debounced click listener: once DebouncingOnClickListener lets a click through, it hands the
 * clicked view to TopControlButtons.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.view.TopControlButtons;

class TopJunkClickListener extends DebouncingOnClickListener {
  final TopControlButtonsBinding binding;

  final TopControlButtons buttons;

  TopJunkClickListener(TopControlButtonsBinding binding, TopControlButtons buttons) {
    this.binding = binding;
    this.buttons = buttons;
  }

  @Override
  public void doClick(View view) {
    buttons.onClick(view);
  }
}
