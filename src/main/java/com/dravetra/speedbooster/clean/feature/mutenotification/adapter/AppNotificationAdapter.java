/*
 * Holds the app rows for the mute-notification list and tracks whether the user has toggled any of
 * them since the last load. setItems replaces the list and clears the flag, and taps in the view
 * holder set it. getMutedPackages collects the package name of every unselected item.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppInfoItem;

public class AppNotificationAdapter extends RecyclerView.Adapter<AppNotificationAdapter$AppNotificationItemViewHolder>
{
  final ArrayList<AppInfoItem> items = new ArrayList<>();
  /**
   * Set by the holder on each tap, and cleared by setItems and resetChanged.
   */
  boolean changed;
  
  @Override
  public int getItemCount()
  {
    return items.size();
  }
  
  /**
   * Unselected means muted: if item A is selected and item B is not, the result holds only B's
   * package name.
   */
  public List<String> getMutedPackages()
  {
    List<String> packages = new ArrayList<>();
    Iterator<AppInfoItem> iterator = items.iterator();
    while (iterator.hasNext())
    {
      AppInfoItem item = iterator.next();
      if (!item.isSelected()) {
        packages.add(item.packageName);
      }
    }
    return packages;
  }
  
  public boolean isChanged()
  {
    return changed;
  }
  
  @Override
  public void onBindViewHolder(AppNotificationAdapter$AppNotificationItemViewHolder holder, int position)
  {
     holder.bind(items.get(position));
     // The last row has no divider below it.
     if (items.size()-1 == position)
        holder.divider.setVisibility(View.GONE);
     else
        holder.divider.setVisibility(View.VISIBLE);
  }
  
  @Override
  public AppNotificationAdapter$AppNotificationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    return new AppNotificationAdapter$AppNotificationItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.app_notification_item, parent, false));
  }
  
  public void resetChanged()
  {
    changed = false;
  }
  
  public void setItems(List<AppInfoItem> newItems)
  {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
    // Cleared after the reload so that filling the list is not counted as a user edit.
    changed = false;
  }
}
