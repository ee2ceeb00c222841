/*
 * Binds the annotated views of the APK clean dialog by passing the activity, finder and source to
 * ApkCleanDialogBinding, which is returned as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ApkCleanDialogBinding;

public final class ApkCleanAfterInstallActivityDialog_ViewBinder
  implements ViewBinder<ApkCleanAfterInstallActivityDialog>
{
  @Override
  public Unbinder bind(Finder finder, ApkCleanAfterInstallActivityDialog target, Object source)
  {
    return new ApkCleanDialogBinding<>(target, finder, source);
  }
}
