/*
 * Runs when the remote config fetch finishes. A successful fetch is activated, then the configured
 * version is compared with the installed version code. Example: 42 against 40 posts
 * UpdateShowRunnable through the dialog's handler, while 40 or less does nothing.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class UpdateFetchListener implements OnCompleteListener<Void> {
  final UpdateDialog dialog;

  final FirebaseRemoteConfig config;

  UpdateFetchListener(UpdateDialog dialog,
      FirebaseRemoteConfig config) {
    this.dialog = dialog;
    this.config = config;
  }

  @Override
  public void onComplete(@NonNull Task<Void> task) {
    try {
      if (task.isSuccessful()) {
        config.activateFetched();
      }

      long versionOnServer = config.getLong("dravetra_version");
      long localVersion = AppUtils.getAppVersionCode(dialog.getContext());

      if (versionOnServer > localVersion) {
        dialog.handler.post(new UpdateShowRunnable(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
