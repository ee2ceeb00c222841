package com.dravetra.speedbooster.clean.feature.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LanguageItemViewHolderBinding;

/**
 * Butter Knife binder that passes the view holder to LanguageItemViewHolderBinding, which
 * does the binding.
 */
public final class LanguageAdapter$LanguageItemViewHolder_ViewBinder implements ViewBinder<LanguageAdapter$LanguageItemViewHolder> {
  @Override public Unbinder bind(Finder finder, LanguageAdapter$LanguageItemViewHolder target,
      Object source) {
    return new LanguageItemViewHolderBinding<>(target, finder, source);
  }
}
