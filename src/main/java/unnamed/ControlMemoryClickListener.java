package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.view.TopControlButtons;

/**
 * Control memory button handler. The debouncing base ignores repeat clicks that arrive in quick
 * succession.
 */
class ControlMemoryClickListener extends DebouncingOnClickListener {
  final TopControlButtonsBinder binder;

  final TopControlButtons buttons;

  ControlMemoryClickListener(TopControlButtonsBinder binder, TopControlButtons buttons) {
    this.binder = binder;
    this.buttons = buttons;
  }

  @Override
  public void doClick(View view) {
    buttons.onClick(view);
  }
}
