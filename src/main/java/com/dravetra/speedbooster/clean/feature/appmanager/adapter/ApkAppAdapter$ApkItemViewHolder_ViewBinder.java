/*
 * Supplies ButterKnife's ViewBinder for the APK row holder; bind returns an
 * ApkItemViewHolderBinding built from the holder, finder and source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ApkItemViewHolderBinding;

public final class ApkAppAdapter$ApkItemViewHolder_ViewBinder implements ViewBinder<ApkAppAdapter$ApkItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ApkAppAdapter$ApkItemViewHolder target, Object source) {
    return new ApkItemViewHolderBinding<>(target, finder, source);
  }
}
