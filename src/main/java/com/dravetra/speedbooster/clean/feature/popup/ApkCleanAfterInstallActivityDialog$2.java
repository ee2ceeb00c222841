package com.dravetra.speedbooster.clean.feature.popup;

import android.view.View;

/**
 * Cancel only closes the dialog. The APK file is left in place.
 */
class ApkCleanAfterInstallActivityDialog$2
  implements View.OnClickListener
{
  final ApkCleanAfterInstallActivityDialog dialog;

  ApkCleanAfterInstallActivityDialog$2(ApkCleanAfterInstallActivityDialog paramApkCleanAfterInstallActivityDialog)
  {
    dialog = paramApkCleanAfterInstallActivityDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    dialog.finish();
  }
}
