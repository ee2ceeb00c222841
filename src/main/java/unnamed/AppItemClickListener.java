/*
 * Click handler for an installed-app row that forwards each click to the row holder's onItemClick.
 * The library's debouncing base class calls doClick, so the click logic goes there and not in
 * onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dravetra.speedbooster.clean.feature.appmanager.adapter.InstalledAppAdapter$AppItemViewHolder;

class AppItemClickListener extends DebouncingOnClickListener {

    final AppItemViewHolderBinding binding;
    final InstalledAppAdapter$AppItemViewHolder holder;

    AppItemClickListener(AppItemViewHolderBinding binding, InstalledAppAdapter$AppItemViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onItemClick();
    }
}
