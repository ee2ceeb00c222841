package com.dravetra.speedbooster.clean.feature.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LanguageControlActivityBinding;

/**
 * Butter Knife binder that passes the activity to LanguageControlActivityBinding, which does
 * the binding.
 */
public final class LanguageControlActivity_ViewBinder implements ViewBinder<LanguageControlActivity> {
  @Override public Unbinder bind(Finder finder, LanguageControlActivity target, Object source) {
    return new LanguageControlActivityBinding<>(target, finder, source);
  }
}
