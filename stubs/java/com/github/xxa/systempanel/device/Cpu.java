// Replacement for the system-panel device library (not served): reads the CPU temperature where
// Linux keeps it, the first thermal zone that gives a positive reading; 0 when none does.
package com.github.xxa.systempanel.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class Cpu {
    private static final String THERMAL_DIR = "/sys/class/thermal";

    private Cpu() {
    }

    /** The raw reading, often in millidegrees Celsius; callers scale it. */
    public static double getTemperature() {
        File[] zones = new File(THERMAL_DIR).listFiles();
        if (zones == null) return 0;
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) continue;
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                String line = reader.readLine();
                if (line == null) continue;
                double value = Double.parseDouble(line.trim());
                if (value > 0) return value;
            } catch (Exception ignored) {
                // unreadable zone: try the next
            }
        }
        return 0;
    }
}
