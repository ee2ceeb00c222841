/*
 * Answers ButterKnife's bind call for a PreInstalledFragment by building a
 * PreInstalledFragmentBinding from the target, finder and source, and returning it as the
 * Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PreInstalledFragmentBinding;

public final class PreInstalledFragment_ViewBinder implements ViewBinder<PreInstalledFragment> {
  @Override
  public Unbinder bind(Finder finder, PreInstalledFragment target, Object source) {
    return new PreInstalledFragmentBinding(target, finder, source);
  }
}
