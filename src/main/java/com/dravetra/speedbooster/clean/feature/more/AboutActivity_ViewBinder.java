package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AboutActivityBinder;

/**
 * Butter Knife entry point for AboutActivity. The returned Unbinder comes from
 * AboutActivityBinder.
 */
public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityBinder<>(target, finder, source);
  }
}
