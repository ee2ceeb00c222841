package com.dravetra.speedbooster.clean.feature.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LanguageControlActivity_ViewBinding;

/**
 * Butter Knife binder that passes the activity to LanguageControlActivity_ViewBinding, which does
 * the binding.
 */
public final class LanguageControlActivity_ViewBinder implements ViewBinder<LanguageControlActivity> {
  @Override public Unbinder bind(Finder finder, LanguageControlActivity target, Object source) {
    return new LanguageControlActivity_ViewBinding<>(target, finder, source);
  }
}
