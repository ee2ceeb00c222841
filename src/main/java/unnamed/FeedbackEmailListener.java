/*
 * Callback run when the device-name lookup finishes. It builds a tag of app name, version,
 * manufacturer and device name joined by underscores, then opens a mailto compose screen addressed
 * to the feedback address with that tag placed in the subject.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravetra.speedbooster.clean.R;
import com.jaredrummler.android.device.DeviceName;

final class FeedbackEmailListener implements DeviceName.Callback {
  final Context context;

  FeedbackEmailListener(Context context) {
    this.context = context;
  }

  @Override
  public void onFinished(DeviceName.DeviceInfo info, Exception exception) {
    String debugLog = context.getString(R.string.app_name) + "_" + AppUtils.getAppVersionName(context) + "_" + info.manufacturer + "_" + info.getName();
    // ACTION_SENDTO with a mailto URI offers only mail apps; the body is left empty.
    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_mail_address)));
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_subject, debugLog));
    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
    context.startActivity(sendIntent);
  }
}
