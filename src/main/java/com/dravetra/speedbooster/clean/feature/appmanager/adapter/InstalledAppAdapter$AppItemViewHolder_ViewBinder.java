/*
 * Supplies ButterKnife's ViewBinder for the installed-app row holder; bind returns an
 * AppItemViewHolderBinding built from the holder, finder and source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppItemViewHolderBinding;

public final class InstalledAppAdapter$AppItemViewHolder_ViewBinder implements ViewBinder<InstalledAppAdapter$AppItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InstalledAppAdapter$AppItemViewHolder target, Object source) {
    return new AppItemViewHolderBinding<>(target, finder, source);
  }
}
