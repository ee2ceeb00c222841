/*
 * Static helpers with no state of their own. Each method converts or looks up one value for the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Resource, unit and platform helpers used across the app: strings in the app's current
 * language, colours, sizes, notification bitmaps and the quiet-notification platform check.
 */
public final class ColorUtils {
    /** Largest side, in pixels, of a bitmap handed to a notification's RemoteViews. */
    private static final int MAX_NOTIFICATION_BITMAP_SIZE = 96;

    /**
     * Private, so the class is never instantiated.
     */
    private ColorUtils() {
    }

    /** Quiet notifications need NotificationListenerService and Notification.extras (API 19). */
    public static boolean isQuietNotificationsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static String getString(Context context, int resId) {
        // Resolves through the given context's resources, so the language follows that context's
        // configuration.
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int colorResId) {
        // ContextCompat also resolves the colour on platform versions that lack Context.getColor.
        return ContextCompat.getColor(context, colorResId);
    }

    public static int dpToPx(int dp, DisplayMetrics displayMetrics) {
        // For example, 16 dp at density 2.0 is 32.0, which rounds to 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // Returns the drawable's own bitmap, not a copy, so changing or recycling it affects
            // the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Colour drawables report -1 as their intrinsic size; the max with 1 turns that into a 1×1
        // bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /** Scales the bitmap down, keeping its aspect ratio, to fit a notification icon slot. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int largestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (largestSide <= MAX_NOTIFICATION_BITMAP_SIZE) {
            // Small bitmaps come back as the same object, unscaled.
            return bitmap;
        }
        // For example, 192×128 has largest side 192, so the scale is 0.5 and the result is 96×64.
        float scale = (float) MAX_NOTIFICATION_BITMAP_SIZE / largestSide;
        // The max with 1 keeps a very thin side from rounding to zero: at 1000×2 the height would
        // be 0.19, which becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
