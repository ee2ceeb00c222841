/*
 * Wraps a StatusBarNotification and exposes the fields that the muted list and the summary
 * notification read. Identity is the notification id plus the posting package, and equals and
 * hashCode both use it, so a repost with the same id matches the earlier entry. isSameSource
 * groups entries by package and small-icon resource, and compareByPostTime orders them newest
 * first. Title and text are read from the notification's extras and may be null.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.Nullable;
import android.text.TextUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MutedNotification {

  private final StatusBarNotification statusBarNotification;

  public MutedNotification(StatusBarNotification statusBarNotification) {
    this.statusBarNotification = statusBarNotification;
  }

  public static boolean isSameSource(MutedNotification a, MutedNotification b) {
    // Compares the icon resource id rather than the bitmap, so two posts from one package with the
    // same icon id count as one source.
    return a.getPackageName().equals(b.getPackageName()) &&
        a.getNotification().icon == b.getNotification().icon;
  }

  public static int compareByPostTime(MutedNotification a, MutedNotification b) {
    // Negating the comparison puts later post times first: times 2000 and 1000 give Double.compare
    // = 1, which becomes -1, so the 2000 item sorts first.
    return -1 * Double.compare(a.getPostTime(), b.getPostTime());
  }

  public Bitmap loadAppIcon(Context context) {
    Bitmap bitmap = null;
    try {
      // Uses the posting app's context so that the icon id is resolved in that app's resources
      // rather than this one's.
      Context packageContext = AppUtils.getPackageContext(context, statusBarNotification.getPackageName());
      bitmap = BitmapFactory.decodeResource(
          packageContext.getResources(), statusBarNotification.getNotification().icon);
    } catch (Exception e) {
      // Ignore.
    }
    // Null when the package context or the resource can't be loaded, because every exception is
    // swallowed.
    return bitmap;
  }

  public String getPackageName() {
    return statusBarNotification.getPackageName();
  }

  public int getId() {
    return statusBarNotification.getId();
  }

  public Notification getNotification() {
    return statusBarNotification.getNotification();
  }

  public String getTitle() {
    Notification notification = statusBarNotification.getNotification();
    // Null when the notification carries no title extra. Styled titles are text, not strings.
    CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    return title == null ? null : title.toString();
  }

  public String getText() {
    Notification notification = statusBarNotification.getNotification();
    CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    // Handles null the same way getTitle does, but reads the text extra.
    return text == null ? null : text.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof MutedNotification)) return false;

    MutedNotification that = (MutedNotification) o;
    // Equality rests on the notification id and the package that posted it.
    return statusBarNotification.getId() == that.getId() && getPackageName().equals(that.getPackageName());
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Uses the id and the package, which keeps the hash consistent with equals.
    result = 31 * result + statusBarNotification.getId();
    result = 31 * result + getPackageName().hashCode();
    return result;
  }

  public boolean hasTitle() {
    // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both give
    // false.
    return !TextUtils.isEmpty(getTitle());
  }

  public boolean hasText() {
    return !TextUtils.isEmpty(getText());
  }

  public long getPostTime() {
    return statusBarNotification.getPostTime();
  }

  @Nullable
  public PendingIntent getContentIntent() {
    return statusBarNotification.getNotification().contentIntent;
  }

}
