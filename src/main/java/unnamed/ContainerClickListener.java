/*
 * Forwards a click on a muted-apps row container to the view holder's onItemClick. As a
 * DebouncingOnClickListener, it drops further clicks until its re-enable posted to the main thread
 * has run, so a quick double tap reaches onItemClick once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.feature.mutenotification.adapter.AppNotificationAdapter$AppNotificationItemViewHolder;

class ContainerClickListener extends DebouncingOnClickListener {
  final AppNotificationItemBinding binding;

  final AppNotificationAdapter$AppNotificationItemViewHolder holder;

  ContainerClickListener(AppNotificationItemBinding binding,
      AppNotificationAdapter$AppNotificationItemViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    this.holder.onItemClick(view);
  }
}
