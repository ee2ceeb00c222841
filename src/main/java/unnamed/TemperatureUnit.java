/*
 * Maps each temperature unit to the string stored in preferences. fromValue looks a stored string
 * up in a static map and returns null for a string that matches no unit.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum TemperatureUnit {
    CELSIUS("0"),
    FAHRENHEIT("32");

    private final String value;
    private static final Map<String, TemperatureUnit> valueMap = new HashMap<>();

    static {
        for (TemperatureUnit unit : TemperatureUnit.values()) {
            valueMap.put(unit.value, unit);
        }
    }

    TemperatureUnit(String value) {
        this.value = value;
    }

    public static TemperatureUnit fromValue(String value) {
        return valueMap.get(value);
    }

    public String getValue() {
        return value;
    }
}
