package com.dravetra.speedbooster.clean.feature.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dravetra.speedbooster.clean.R;

import java.io.File;

import unnamed.StorageUtils;

class ApkCleanAfterInstallActivityDialog$3
  implements View.OnClickListener
{
  final ApkCleanAfterInstallActivityDialog dialog;

  ApkCleanAfterInstallActivityDialog$3(ApkCleanAfterInstallActivityDialog paramApkCleanAfterInstallActivityDialog)
  {
    dialog = paramApkCleanAfterInstallActivityDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A null or empty path skips the deletion, but the success toast still shows and the dialog
    // still closes.
    if (!TextUtils.isEmpty(dialog.apkPath)) {
      StorageUtils.deleteRecursively(new File(dialog.apkPath));
    }
    Toast.makeText(dialog.getBaseContext(), dialog.getResources().getString(R.string.apk_clean_success_toast), 0).show();
    dialog.finish();
  }
}
