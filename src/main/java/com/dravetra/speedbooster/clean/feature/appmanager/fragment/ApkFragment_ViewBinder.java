/*
 * Answers ButterKnife's bind call for an ApkFragment by building an ApkFragmentBinding from the
 * target, finder and source, and returning it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ApkFragmentBinding;

public final class ApkFragment_ViewBinder implements ViewBinder<ApkFragment> {
  @Override
  public Unbinder bind(Finder finder, ApkFragment target, Object source) {
    return new ApkFragmentBinding<>(target, finder, source);
  }
}
