/*
 * Answers ButterKnife's bind call for an AppBaseFragment by building an AppBaseFragmentBinding
 * from the target, finder and source, and returning it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppBaseFragmentBinding;

public final class AppBaseFragment_ViewBinder implements ViewBinder<AppBaseFragment> {
  @Override
  public Unbinder bind(Finder finder, AppBaseFragment target, Object source) {
    return new AppBaseFragmentBinding<>(target, finder, source);
  }
}
