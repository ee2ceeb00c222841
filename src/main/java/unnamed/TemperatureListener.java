/*
 * A callback that receives battery temperature updates as a float.
 */
package unnamed;

public interface TemperatureListener {
    /** The battery temperature in degrees Celsius. */
    void onTemperatureChanged(float celsius);
}
