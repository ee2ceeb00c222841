/*
 * Lets ButterKnife bind DownloadedFilesActivity's annotated views by handing the target, finder
 * and source to a DownloadedFilesActivityBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DownloadedFilesActivityBinding;

/**
 * Simple ViewBinder for code generation by ButterKnife.
 */
public final class DownloadedFilesActivity_ViewBinder implements ViewBinder<DownloadedFilesActivity> {

  @Override public Unbinder bind(Finder finder, DownloadedFilesActivity target, Object source) {
    return new DownloadedFilesActivityBinding<>(target, finder, source);
  }
}
