package com.dravetra.speedbooster.clean.feature.popup;

import android.widget.CompoundButton;

import unnamed.AppPreferences;

/**
 * Writes on every change, so unchecking the box turns the prompt back on. Nothing is written if
 * the box is never touched.
 */
class ApkCleanAfterInstallActivityDialog$1
  implements CompoundButton.OnCheckedChangeListener
{
  final ApkCleanAfterInstallActivityDialog dialog;

  ApkCleanAfterInstallActivityDialog$1(ApkCleanAfterInstallActivityDialog paramApkCleanAfterInstallActivityDialog)
  {
    dialog = paramApkCleanAfterInstallActivityDialog;
  }
  
  // A checked "don't ask again" box turns the prompt off.
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    AppPreferences.INSTANCE.putBoolean("pref_key_apk_clean_prompt", !paramBoolean);
  }
}
