/*
 * Gives ButterKnife the binder for AllFilesFragment: bind() wraps the target, finder and source in
 * an AllFilesFragmentBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AllFilesFragmentBinding;

public final class AllFilesFragment_ViewBinder implements ViewBinder<AllFilesFragment> {
  @Override
  public Unbinder bind(Finder finder, AllFilesFragment target, Object source) {
    return new AllFilesFragmentBinding<>(target, finder, source);
  }
}
