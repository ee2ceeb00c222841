/*
 * Gives ButterKnife a ViewBinder for the group header holder. Each bind call returns a new
 * FileGroupHolderBinding built from the target, finder and source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FileGroupHolderBinding;

public final class FilesDataAdapter$GroupHolder_ViewBinder implements ViewBinder<FilesDataAdapter$GroupHolder> {
  @Override public Unbinder bind(Finder finder, FilesDataAdapter$GroupHolder target, Object source) {
    return new FileGroupHolderBinding<>(target, finder, source);
  }
}
