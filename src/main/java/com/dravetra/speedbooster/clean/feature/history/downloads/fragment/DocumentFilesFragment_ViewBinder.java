/*
 * Gives ButterKnife the binder for DocumentFilesFragment: bind() wraps the target, finder and
 * source in a DocumentFilesFragmentBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DocumentFilesFragmentBinding;

public final class DocumentFilesFragment_ViewBinder implements ViewBinder<DocumentFilesFragment> {
  @Override
  public Unbinder bind(Finder finder, DocumentFilesFragment target, Object source) {
    return new DocumentFilesFragmentBinding<>(target, finder, source);
  }
}
