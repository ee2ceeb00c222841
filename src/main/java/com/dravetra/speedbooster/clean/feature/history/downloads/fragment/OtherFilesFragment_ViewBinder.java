/*
 * Gives ButterKnife the binder for OtherFilesFragment: bind() wraps the target, finder and source
 * in an OtherFilesFragmentBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherFilesFragmentBinding;

public final class OtherFilesFragment_ViewBinder implements ViewBinder<OtherFilesFragment> {
  @Override
  public Unbinder bind(Finder finder, OtherFilesFragment target, Object source) {
    return new OtherFilesFragmentBinding<>(target, finder, source);
  }
}
