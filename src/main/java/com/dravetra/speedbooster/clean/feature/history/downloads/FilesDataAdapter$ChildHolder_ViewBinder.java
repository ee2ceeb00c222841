/*
 * Gives ButterKnife a ViewBinder for the file row holder. Each bind call returns a new
 * FileChildHolderBinding built from the target, finder and source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FileChildHolderBinding;

public final class FilesDataAdapter$ChildHolder_ViewBinder implements ViewBinder<FilesDataAdapter$ChildHolder> {
  @Override public Unbinder bind(Finder finder, FilesDataAdapter$ChildHolder target, Object source) {
    return new FileChildHolderBinding<>(target, finder, source);
  }
}
