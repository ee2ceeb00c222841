package com.dravetra.speedbooster.clean.feature.settings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingsActivityBinding;

/**
 * Butter Knife binder that passes the activity to SettingsActivityBinding, which does the
 * binding.
 */
public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivityBinding<>(target, finder, source);
  }
}
