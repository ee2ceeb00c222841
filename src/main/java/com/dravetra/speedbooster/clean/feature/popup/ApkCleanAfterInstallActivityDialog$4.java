package com.dravetra.speedbooster.clean.feature.popup;

import android.view.View;

/**
 * Toggling the checkbox fires its checked listener, so a tap on the label also updates the prompt
 * preference.
 */
class ApkCleanAfterInstallActivityDialog$4
  implements View.OnClickListener
{
  final ApkCleanAfterInstallActivityDialog dialog;

  ApkCleanAfterInstallActivityDialog$4(ApkCleanAfterInstallActivityDialog paramApkCleanAfterInstallActivityDialog)
  {
    dialog = paramApkCleanAfterInstallActivityDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    dialog.dontAskAgain.toggle();
  }
}
