/*
 * Reads total RAM from the kernel's meminfo file and available RAM from the system
 * ActivityManager, both reported in bytes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device RAM in bytes.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** Total RAM from the MemTotal line of /proc/meminfo, or 0 when it cannot be read. */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // On the MemTotal line, stripping every non-digit leaves 3951280 in the example
                // below, and times 1024 that is 4,046,110,720 bytes.
                if (line.startsWith("MemTotal:")) {
                    // "MemTotal:        3951280 kB"
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A parse failure is caught together with read errors, so both end in the 0 result
            // below after the reader is closed.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return 0L;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes as the platform reports it, so no scaling is applied.
        return memoryInfo.availMem;
    }
}
