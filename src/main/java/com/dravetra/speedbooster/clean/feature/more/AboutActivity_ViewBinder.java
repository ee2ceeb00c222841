package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AboutActivityBinding;

/**
 * Butter Knife entry point for AboutActivity. The returned Unbinder comes from
 * AboutActivityBinding.
 */
public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityBinding<>(target, finder, source);
  }
}
