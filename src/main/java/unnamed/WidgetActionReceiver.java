/*
 * Handles action broadcasts from the notification widget service. Each action string opens a
 * feature screen. Junk clean and memory boost instead jump straight to their clean screens when
 * the same cleanup ran less than 90 seconds ago. After any action, known or not, it sends the
 * service a command intent with -1 and refreshes the notification.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryActivity;
import com.dravetra.speedbooster.clean.feature.memory.MemoryCleanActivity;
import com.dravetra.speedbooster.clean.feature.suggestions.BatterySaverSuggestionActivity;
import com.dravetra.speedbooster.clean.service.NotificationWidgetService;

import java.util.ArrayList;

public class WidgetActionReceiver extends BroadcastReceiver {

    final NotificationWidgetService service;

    public WidgetActionReceiver(NotificationWidgetService service) {
        this.service = service;
    }

    /**
     * Builds the intent from the service's application context and adds FLAG_ACTIVITY_NEW_TASK,
     * because a receiver's context is not an activity. Closing system dialogs afterwards collapses
     * the notification shade so the new screen is visible.
     */
    private void startActivityFromWidget(Context context, Class<?> clss) {
        Intent intent = new Intent(this.service.getApplicationContext(), clss);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.dravetra.speedbooster.clean.service.junk.clean")) {
            // 90 * 1000 is 90 seconds in milliseconds; a clean within that window opens
            // JunkCleanActivity directly with 0L instead of JunkActivity.
            if (System.currentTimeMillis() - AdConfig.getInstance(context).getLastJunkCleanTime() < 90 * 1000) {
                JunkCleanActivity.startActivityWidget(context, 0L);
            } else {
                startActivityFromWidget(context, JunkActivity.class);
            }
        } else if (action.equals("com.dravetra.speedbooster.clean.service.memory.boost")) {
            if (System.currentTimeMillis() - AdConfig.getInstance(context).getLastMemoryCleanTime() < 90 * 1000) {
                MemoryCleanActivity.startActivityWidget(context, 0L, 0L, new ArrayList<>());
            } else {
                startActivityFromWidget(context, MemoryActivity.class);
            }
        } else if (action.equals("com.dravetra.speedbooster.clean.service.game.boost")) {
            startActivityFromWidget(context, GameboostActivity.class);
        } else if (action.equals("com.dravetra.speedbooster.clean.service.battery.saver")){
            // A missing activity is swallowed so that the service command and refresh below still
            // run.
            try {
                startActivityFromWidget(context, BatterySaverSuggestionActivity.class);
            }catch (ActivityNotFoundException ex){

            }
        }
        service.startService(NotificationWidgetService.createCommandIntent(context, -1));
        NotificationWidgetService.refreshNotification(service);
    }


}
