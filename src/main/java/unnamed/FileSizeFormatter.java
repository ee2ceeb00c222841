/*
 * Formats byte counts as short human-readable strings, either as one localized string or as a
 * [number, unit] pair. Both paths scale the value by 1024 per unit step, then pick the decimal
 * places from the size of the scaled value and a full/compact flag.
 */
package unnamed;

import android.content.Context;

import com.dravetra.speedbooster.clean.R;

public class FileSizeFormatter {

  public static String formatSize(Context context, long size) {
    return formatSizeWithPrecision(context, size, false);
  }

  /**
   * The value is divided by 1024 and moved up one unit each time it exceeds 900, so 950 bytes
   * become 0.93 KB and 5,000,000 bytes become 4.77 MB.
   */
  private static String formatSizeWithPrecision(Context context, long size, boolean full) {
    if (context == null) {
      return "";
    }
    float fileSize = size;
    int suffix = R.string.byte_short;
    if (fileSize > 900) {
      suffix = R.string.kilobyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.megabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.gigabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.terabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.petabyte_short;
      fileSize /= 1024;
    }
    String value;
    // Below 1, two decimals are always used. From 1 to 10, full mode uses one decimal and compact
    // mode two, so 4.768 MB becomes "4.8" or "4.77". From 10 to 100, full mode uses none, so 42.3
    // becomes "42" or "42.30". At 100 and above no decimals are shown.
    if (fileSize < 1) {
      // String.format uses the default locale, so the decimal separator can be a comma.
      value = String.format("%.2f", fileSize);
    } else if (fileSize < 10) {
      if (full) {
        value = String.format("%.1f", fileSize);
      } else {
        value = String.format("%.2f", fileSize);
      }
    } else if (fileSize < 100) {
      if (full) {
        value = String.format("%.0f", fileSize);
      } else {
        value = String.format("%.2f", fileSize);
      }
    } else {
      value = String.format("%.0f", fileSize);
    }

    // The fileSizeSuffix resource decides how the number and the unit are joined.
    return context.getResources().getString(R.string.fileSizeSuffix, value, context.getString(suffix));
  }

  public static String formatSizeDetailed(Context context, long size) {
    return formatSizeWithPrecision(context, size, true);
  }

  /**
   * Uses the same scaling and precision rules as formatSizeWithPrecision but returns the number
   * and the unit separately; returns null when the context is null.
   */
  private static String[] splitSizeParts(Context context, long size, boolean full) {
    if (context == null) {
      return null;
    }

    String[] result = new String[2];

    float fileSize = size;
    int suffix = R.string.byte_short;
    if (fileSize > 900) {
      suffix = R.string.kilobyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.megabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.gigabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.terabyte_short;
      fileSize /= 1024;
    }
    if (fileSize > 900) {
      suffix = R.string.petabyte_short;
      fileSize /= 1024;
    }
    if (fileSize < 1) {
      result[0] = String.format("%.2f", fileSize);
    } else if (fileSize < 10) {
      if (full) {
        result[0] = String.format("%.1f", fileSize);
      } else {
        result[0] = String.format("%.2f", fileSize);
      }
    } else if (fileSize < 100) {
      if (full) {
        result[0] = String.format("%.0f", fileSize);
      } else {
        result[0] = String.format("%.2f", fileSize);
      }
    } else {
      result[0] = String.format("%.0f", fileSize);
    }

    result[1] = context.getString(suffix);

    return result;
  }

  public static String[] getSizeParts(Context context, long size) {
    return splitSizeParts(context, size, true);
  }

  public static String[] getCompactSizeParts(Context context, long size) {
    return splitSizeParts(context, size, false);
  }

}
