/*
 * Keeps an ongoing foreground notification that holds a custom widget with shortcut buttons and
 * wifi and flashlight toggles. onCreate loads the "on" icons, registers a torch callback on
 * Marshmallow and later, and registers WidgetActionReceiver for app and system actions. It then
 * builds the RemoteViews and starts foreground. The toggle buttons send command intents back
 * through onStartCommand, which switches wifi or the torch, edits the shared notification's
 * content view and reposts it through startForeground. The other buttons broadcast actions that
 * the receiver handles. The fields notification and torchOn and the static camera hold the widget
 * state between calls, so notification must be built before any command or callback touches it.
 */
package com.dravetra.speedbooster.clean.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.dravetra.speedbooster.clean.R;

import unnamed.ColorUtils;
import unnamed.LanguageManager;
import unnamed.WidgetActionReceiver;

/**
 * Widget service running in foreground.<br>
 * This service is responsible for maintain the pull down widget on the Status Bar.
 */
public class NotificationWidgetService extends Service {

    /**
     * Static, so the camera opened below Marshmallow stays held beyond one service instance;
     * non-null means the torch is lit.
     */
    private static Camera camera = null;
    private WidgetActionReceiver stateReceiver;
    private IntentFilter receiverFilter;
    /**
     * Built once in onCreate. Its contentView is edited in place, and each edit appears when the
     * notification is posted again.
     */
    Notification notification;
    Bitmap wifiBitmap;
    Bitmap flashlightBitmap;
    /**
     * Torch state on Marshmallow and later, set both by toggleFlashlight and by the system torch
     * callback.
     */
    boolean torchOn = false;
    private CameraManager.TorchCallback torchCallback;


    public static Intent createIntent(Context context) {
        return new Intent(context, NotificationWidgetService.class);
    }

    /**
     * Command 1 toggles wifi and 2 toggles the flashlight. Any other value, such as -1 or a
     * missing extra, only reposts the notification and resyncs the icons.
     */
    public static Intent createCommandIntent(Context context, int command) {
        Intent intent = new Intent(context, NotificationWidgetService.class);
        intent.putExtra("key_command", command);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // bitmaps shown while wifi / flashlight are on
        wifiBitmap = loadBitmap(R.drawable.ic_pulldown_wifi);
        flashlightBitmap = loadBitmap(R.drawable.ic_pulldown_flashlight);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // The callback also fires when something outside this service switches the torch,
            // which keeps the icon and torchOn in step with the hardware.
            cameraManager.registerTorchCallback(torchCallback = new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    super.onTorchModeChanged(cameraId, enabled);
                    if(enabled){
                        notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
                    }else{
                        notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.ic_pulldown_flashlight);
                    }
                    // -1 matches no command, so this start only makes onStartCommand repost the
                    // notification so the changed icon shows.
                    startService(createCommandIntent(getApplicationContext(), -1));
                    torchOn = enabled;
                }

                @Override
                public void onTorchModeUnavailable(String cameraId) {
                    super.onTorchModeUnavailable(cameraId);
                }
            }, new Handler());
        }

        // The locale is applied before the button labels are read, so the labels use the app's
        // chosen language.
        LanguageManager.setLocale(getResources(), LanguageManager.getSavedLanguage().getLocale());
        stateReceiver = new WidgetActionReceiver(this);
        // add all interested actions in the filter
        receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        receiverFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        receiverFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The custom actions are the ones the widget buttons below broadcast. WidgetActionReceiver
        // gets them together with the system state changes.
        receiverFilter.addAction("com.dravetra.speedbooster.clean.service.battery.saver");
        receiverFilter.addAction("android.intent.action.light.changed");
        receiverFilter.addAction("com.dravetra.speedbooster.clean.service.junk.clean");
        receiverFilter.addAction("com.dravetra.speedbooster.clean.service.memory.boost");
        receiverFilter.addAction("com.dravetra.speedbooster.clean.service.game.boost");
        registerReceiver(stateReceiver, receiverFilter);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.ic_statusbar);
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_widget);
        // The four broadcast PendingIntents share request code 0 but differ in action, so they
        // remain separate PendingIntents.
        notificationView.setOnClickPendingIntent(R.id.view_home,
                PendingIntent.getBroadcast(this, 0, new Intent("com.dravetra.speedbooster.clean.service.junk.clean"), PendingIntent.FLAG_UPDATE_CURRENT));
        notificationView.setOnClickPendingIntent(R.id.view_boost,
                PendingIntent.getBroadcast(this, 0, new Intent("com.dravetra.speedbooster.clean.service.memory.boost"), PendingIntent.FLAG_UPDATE_CURRENT));
        notificationView.setOnClickPendingIntent(R.id.view_game,
                PendingIntent.getBroadcast(this, 0, new Intent("com.dravetra.speedbooster.clean.service.game.boost"), PendingIntent.FLAG_UPDATE_CURRENT));
        notificationView.setOnClickPendingIntent(R.id.optimize,
                PendingIntent.getBroadcast(this, 0, new Intent("com.dravetra.speedbooster.clean.service.battery.saver"), PendingIntent.FLAG_UPDATE_CURRENT));
        // The wifi and flashlight buttons start this service with a command. Request codes 5 and 6
        // keep the two PendingIntents apart, because their intents differ only in extras, and
        // extras don't count when PendingIntents are matched.
        notificationView.setOnClickPendingIntent(R.id.view_wifi,
                PendingIntent.getService(this, 5, createCommandIntent(this, 1), PendingIntent.FLAG_UPDATE_CURRENT));
        notificationView.setOnClickPendingIntent(R.id.view_flashlight,
                PendingIntent.getService(this, 6, createCommandIntent(this, 2), PendingIntent.FLAG_UPDATE_CURRENT));

        notificationView.setTextViewText(R.id.pulldown_widget_text_home,
                ColorUtils.getString(this, R.string.pulldown_widget_home));
        notificationView.setTextViewText(R.id.pulldown_widget_text_boost,
                ColorUtils.getString(this, R.string.pulldown_widget_boost));
        notificationView.setTextViewText(R.id.pulldown_widget_text_game,
                ColorUtils.getString(this, R.string.pulldown_widget_game));
        notificationView.setTextViewText(R.id.pulldown_widget_text_optimize,
                ColorUtils.getString(this, R.string.pulldown_widget_optimize));
        notificationView.setTextViewText(R.id.notification_text_wifi,
                ColorUtils.getString(this, R.string.pulldown_widget_wifi));
        notificationView.setTextViewText(R.id.notification_text_flashlight,
                ColorUtils.getString(this, R.string.pulldown_widget_flash));
        builder.setContent(notificationView);

        notification = builder.build();
        // Assigning replaces any flags the builder set, leaving only the ongoing flag, so the user
        // can't swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // notify the notification view
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Uses the same id 1 as startForeground, so both calls refer to one notification.
        notificationManager.notify(1, notification);
        startForeground(1, notification);
        // Sets the wifi and flashlight icons from the current state; the edit shows when the
        // notification is next posted.
        updateNotificationViews();
    }

    private Bitmap loadBitmap(int resourceId) {
        // The drawable is converted to a bitmap and scaled for the "on" state. The "off" state
        // uses the drawable resource directly.
        return ColorUtils.scaleBitmap(ColorUtils.drawableToBitmap(getResources().getDrawable(resourceId)));
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and torch-callback registrations made in onCreate.
        unregisterReceiver(stateReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((CameraManager) getSystemService(CAMERA_SERVICE)).unregisterTorchCallback(torchCallback);
        }
        wifiBitmap = null;
        flashlightBitmap = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the sticky service; in that case the
        // notification is only reposted.
        if(intent != null){
            int command = intent.getIntExtra("key_command", -1);
            if (command == 1) {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                    // The icon is set from the requested wifi state, not by reading the state
                    // again.
                    notification.contentView.setImageViewResource(R.id.notification_image_wifi, R.drawable.ic_pulldown_wifi);
                } else {
                    wifiManager.setWifiEnabled(true);
                    notification.contentView.setImageViewBitmap(R.id.notification_image_wifi, wifiBitmap);
                }
            } else if (command == 2) {
                toggleFlashlight();
            }
        }
        // Posting through startForeground again pushes the edited content view to the status bar.
        startForeground(1, notification);
        updateNotificationViews();
        return START_STICKY;
    }

    private void updateNotificationViews() {
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (wm.isWifiEnabled()) {
            notification.contentView.setImageViewBitmap(R.id.notification_image_wifi, wifiBitmap);
        } else {
            notification.contentView.setImageViewResource(R.id.notification_image_wifi, R.drawable.ic_pulldown_wifi);
        }

        // Below Marshmallow, the torch counts as on when this process holds the camera. From
        // Marshmallow on, the torchOn field decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (camera == null) {
                notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.ic_pulldown_flashlight);
            } else {
                notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
            }
        } else {
            if(torchOn){
                notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
            }else{
                notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.ic_pulldown_flashlight);
            }
        }
    }

    /**
     * Lets code that holds the service instance resync the toggle icons.
     */
    public static void refreshNotification(NotificationWidgetService service) {
        service.updateNotificationViews();
    }

    private void toggleFlashlight() {
        // turn on or off the flashlight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // torchOn and the icon change only after setTorchMode returns. If the call throws, the
            // exception is logged and the state and icon stay as they were.
            try {
                if (torchOn) {
                    cameraManager.setTorchMode("0", false);
                    torchOn = false;
                    notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.ic_pulldown_flashlight);
                } else {
                    cameraManager.setTorchMode("0", true);
                    torchOn = true;
                    notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below M, the torch lights by opening the camera and starting a preview in torch
            // mode, and goes off by releasing it. If lighting fails, the camera is released, camera
            // is null again and the icon is unchanged.
            if (camera == null) {
                try {
                    camera = Camera.open();
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(p);
                    camera.startPreview();
                    notification.contentView.setImageViewBitmap(R.id.notification_image_flashlight, flashlightBitmap);
                } catch (Exception e) {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                }
            } else {
                // Releasing the camera turns the torch off and frees the camera for other users.
                camera.release();
                camera = null;
                notification.contentView.setImageViewResource(R.id.notification_image_flashlight, R.drawable.ic_pulldown_flashlight);
            }
        }
    }

}
