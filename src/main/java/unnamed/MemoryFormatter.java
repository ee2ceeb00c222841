/*
 * Turns a byte count into a rounded amount plus an index into UNITS, and maps that index to its
 * localized short unit string.
 */
package unnamed;

import android.content.Context;

import com.dravetra.speedbooster.clean.R;

/**
 * Splits a byte count into a whole amount and a unit, with FileSizeFormatter's scale (the unit
 * steps up above 900).
 */
public final class MemoryFormatter {
    private static final int[] UNITS = {
            R.string.byte_short, R.string.kilobyte_short, R.string.megabyte_short,
            R.string.gigabyte_short, R.string.terabyte_short, R.string.petabyte_short
    };

    private MemoryFormatter() {
    }

    /** Returns {amount, unit index}; 1,500,000 bytes gives {1, 2} (1 MB). */
    public static Integer[] toSizeParts(long bytes) {
        double amount = bytes;
        int unit = 0;
        // Dividing by 1024 while above 900 keeps amounts at or under 900 except at petabytes,
        // where the unit stops growing; 900 bytes stays {900, 0}.
        while (amount > 900 && unit < UNITS.length - 1) {
            amount /= 1024;
            unit++;
        }
        return new Integer[]{(int) Math.round(amount), unit};
    }

    public static String formatUnit(Context context, int unitIndex) {
        return context.getString(UNITS[unitIndex]);
    }
}
