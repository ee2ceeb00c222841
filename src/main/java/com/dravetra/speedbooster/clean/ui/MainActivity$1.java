package com.dravetra.speedbooster.clean.ui;

import com.dravetra.speedbooster.clean.R;

import unnamed.AppUtils;
import unnamed.TemperatureUnit;
import unnamed.TemperatureListener;

/**
 * Receives battery temperature in Celsius and updates the gauge and state label in the chosen
 * unit.
 */
class MainActivity$1 implements TemperatureListener {
    final MainActivity activity;

    MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTemperatureChanged(float temp) {
        float newTemp;
        if (TemperatureUnit.CELSIUS == this.activity.temperatureUnit) {
            newTemp = temp;
        } else {
            newTemp = AppUtils.celsiusToFahrenheit(temp);
        }
        // The state is taken from the raw Celsius value, so its thresholds do not depend on the
        // display unit.
        this.activity.updateBatteryTemperature(newTemp, this.activity.temperatureUnit, this.activity.getTemperatureState(temp));
        this.activity.batteryTempState.setText(this.activity.getString(R.string.state, new Object[]{this.activity.getTemperatureState(temp)}));
    }
}
