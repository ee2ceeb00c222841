/*
 * Battery broadcast receiver that converts the raw temperature to Celsius and forwards it to one
 * optional listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery temperature from the sticky ACTION_BATTERY_CHANGED broadcast (tenths of a
 * degree Celsius) and passes it to the listener in degrees Celsius.
 */
public class BatteryTemperatureReceiver extends BroadcastReceiver {
    private TemperatureListener listener;

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering with this filter delivers the latest value
     * right away.
     */
    public static IntentFilter createIntentFilter() {
        return new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    public void setListener(TemperatureListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        // After this, onReceive drops every broadcast until a new listener is set.
        this.listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // For example, a raw value of 325 gives 32.5; a missing extra gives 0.0.
            listener.onTemperatureChanged(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
        }
    }
}
