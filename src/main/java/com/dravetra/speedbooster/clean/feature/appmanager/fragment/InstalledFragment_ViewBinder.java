/*
 * Answers ButterKnife's bind call for an InstalledFragment by building an InstalledFragmentBinding
 * from the target, finder and source, and returning it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InstalledFragmentBinding;

public final class InstalledFragment_ViewBinder implements ViewBinder<InstalledFragment> {
  @Override
  public Unbinder bind(Finder finder, InstalledFragment target, Object source) {
    return new InstalledFragmentBinding<>(target, finder, source);
  }
}
