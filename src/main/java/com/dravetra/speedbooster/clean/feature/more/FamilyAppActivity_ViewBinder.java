package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FamilyAppActivityBinder;

/**
 * Butter Knife entry point for FamilyAppActivity. Binding and its Unbinder come from
 * FamilyAppActivityBinder.
 */
public final class FamilyAppActivity_ViewBinder implements ViewBinder<FamilyAppActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyAppActivity target, Object source) {
    return new FamilyAppActivityBinder<>(target, finder, source);
  }
}
