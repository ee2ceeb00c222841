package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FamilyAppActivityBinding;

/**
 * Butter Knife entry point for FamilyAppActivity. Binding and its Unbinder come from
 * FamilyAppActivityBinding.
 */
public final class FamilyAppActivity_ViewBinder implements ViewBinder<FamilyAppActivity> {
  @Override
  public Unbinder bind(Finder finder, FamilyAppActivity target, Object source) {
    return new FamilyAppActivityBinding<>(target, finder, source);
  }
}
