/*
 * Gives ButterKnife the binder for MediaFilesFragment: bind() wraps the target, finder and source
 * in a MediaFilesFragmentBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MediaFilesFragmentBinding;

public final class MediaFilesFragment_ViewBinder implements ViewBinder<MediaFilesFragment> {
  @Override
  public Unbinder bind(Finder finder, MediaFilesFragment target, Object source) {
    return new MediaFilesFragmentBinding<>(target, finder, source);
  }
}
