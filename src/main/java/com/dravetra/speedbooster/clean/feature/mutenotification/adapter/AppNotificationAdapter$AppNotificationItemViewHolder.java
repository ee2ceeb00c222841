/*
 * Shows one app row in the mute-notification list and flips that app's selected state when the row
 * is tapped. The adapter creates the holder, and bind stores the item, sets the name and indicator
 * icon, and loads the icon image, falling back to the installed app's icon if loading fails. A tap
 * toggles the stored item, asks the adapter to redraw that row, marks the adapter as changed and
 * shows a toast for the new state. bind must run before any tap, because onItemClick works on the
 * item that bind stored.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;

import unnamed.AppInfoItem;
import unnamed.AppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class AppNotificationAdapter$AppNotificationItemViewHolder extends RecyclerView.ViewHolder
{
  @BindView(R.id.app_icon)
  public ImageView appIconImageView;
  @BindView(R.id.app_name)
  public TextView appNameTextView;
  @BindView(R.id.divider)
  public View divider;
  @BindView(R.id.muted_indicator)
  public ImageView mutedNotifIndicatorImageView;
  private AppInfoItem item;
  final AppNotificationAdapter adapter;
  
  public AppNotificationAdapter$AppNotificationItemViewHolder(AppNotificationAdapter adapter, View itemView)
  {
    super(itemView);
    this.adapter = adapter;
    // Fills the four annotated view fields from itemView; they stay null until this runs.
    ButterKnife.bind(this, itemView);
  }
  
  private void showToggleToast(Context context)
  {
    int resId;
    // This runs after the toggle, so an item that is now selected gets the unmute message.
    if (item.isSelected()) {
      resId = R.string.unmute_app_toggle_toast;
    } else {
      resId = R.string.mute_app_toggle_toast;
    }
    // The item's name is the format argument of the string resource.
    Toast.makeText(context, context.getResources().getString(resId, item.name), Toast.LENGTH_SHORT).show();
  }
  
  public void bind(AppInfoItem appInfoItem)
  {
    item = appInfoItem;
    appNameTextView.setText(appInfoItem.name);
    
    // A selected item shows the allow icon and an unselected one the hide icon, matching the
    // adapter's treatment of unselected items as muted.
    int iconRes = R.drawable.ic_hide_notify;
    if (item.isSelected()) {
      iconRes = R.drawable.ic_allow_notify;
    }
    mutedNotifIndicatorImageView.setImageResource(iconRes);
    Picasso.with(appIconImageView.getContext()).load(appInfoItem.iconUri).fit().centerCrop().into(appIconImageView, new IconFallbackCallback(this, appInfoItem));
  }
  
  @OnClick({2131558748})
  public void onItemClick(View view)
  {
    item.setSelected(!item.isSelected());
    // Redraws only this row so that bind shows the new icon, and the flag below lets the adapter
    // report that the user made an edit.
    adapter.notifyItemChanged(adapter.items.indexOf(item));
    adapter.changed = true;
    showToggleToast(view.getContext().getApplicationContext());
  }

  private static class IconFallbackCallback
    implements Callback
  {
    final AppNotificationAdapter$AppNotificationItemViewHolder holder;
    final AppInfoItem item;

    IconFallbackCallback(AppNotificationAdapter$AppNotificationItemViewHolder holder, AppInfoItem item)
    {
      this.holder = holder;
      this.item = item;
    }

    @Override
    public void onSuccess() {}

    // Falls back to the installed app's own icon when the image could not be loaded.
    @Override
    public void onError()
    {
      holder.appIconImageView.setImageDrawable(
              AppUtils.getAppIcon(holder.appIconImageView.getContext().getPackageManager(), item.packageName));
    }
  }
}
