/*
 * Adapter delegate for the power boost header row. createViewHolder inflates the header, fills in
 * an estimated battery temperature and hooks the two tappable areas to PowerBoostActions. The
 * temperature is read once per holder, so a reused header keeps the value it was created with.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;

import java.text.DecimalFormat;

/**
 * Builds the power boost header. Its content is fixed when the holder is created, so
 * bindViewHolder has nothing to update.
 */
public class PowerBoostHeaderDelegate implements AdapterDelegate<PowerBoostHeaderItem> {
    /**
     * Read when a tap happens, not when the listener is made, so reassigning this field changes
     * which handler runs.
     */
    PowerBoostActions callback;

    public PowerBoostHeaderDelegate(PowerBoostActions callback) {
        this.callback = callback;
    }

    @Override
    public Class<? extends PowerBoostHeaderItem>[] getModelClasses() {
        // Tells the adapter which model type this delegate handles; only PowerBoostHeaderItem rows
        // are routed here.
        return new Class[] {PowerBoostHeaderItem.class};
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Passing attachToRoot as false lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        final View view = inflater.inflate(R.layout.header_view_power_boost, parent, false);
        final TextView temperatureView = (TextView) view.findViewById(R.id.temp_battery);
        final RelativeLayout headerPower = (RelativeLayout) view.findViewById(R.id.header_power);
        final RelativeLayout headerBattery = (RelativeLayout) view.findViewById(R.id.header_battery);
        // "#.#" keeps at most one decimal: 36.84 shows as "36.8°" and 40.0 as "40°".
        DecimalFormat df = new DecimalFormat("#.#");
        final double temperature = TemperatureProvider.getInstance().estimateTemperature();
        // Both DecimalFormat and String.format follow the default locale, so the decimal separator
        // may be a comma, e.g. "36,8°".
        temperatureView.setText(String.format("%s°", df.format(temperature)));
        headerPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.openPowerBoost();
            }
        });
        // The battery shortcut appears only above 47 degrees. At or below that it is removed from
        // the layout rather than just hidden.
        if (temperature > 47.0){
            headerBattery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openBattery();
                }
            });
        } else {
            // Exactly 47.0 counts as not hot, so the battery area is removed and never gets a
            // listener.
            headerBattery.setVisibility(View.GONE);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, @NonNull PowerBoostHeaderItem item) {
    }
}
