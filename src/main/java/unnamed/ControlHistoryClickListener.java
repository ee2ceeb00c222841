package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.ui.view.TopControlButtons;

/**
 * Control history button handler. The debouncing base ignores repeat clicks that arrive in quick
 * succession.
 */
class ControlHistoryClickListener extends DebouncingOnClickListener {
  final TopControlButtonsBinder binder;

  final TopControlButtons buttons;

  ControlHistoryClickListener(TopControlButtonsBinder binder, TopControlButtons buttons) {
    this.binder = binder;
    this.buttons = buttons;
  }

  @Override
  public void doClick(View view) {
    buttons.onClick(view);
  }
}
