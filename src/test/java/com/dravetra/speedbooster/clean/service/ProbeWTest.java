package com.dravetra.speedbooster.clean.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dravetra.speedbooster.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProbeWTest {
    @Test public void widget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices();
        CameraManager cm = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ServiceController<NotificationWidgetService> c = Robolectric.buildService(NotificationWidgetService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        System.out.println("n " + n + " flags " + (n == null ? 0 : n.flags));
        View v = n.contentView.apply(app, new FrameLayout(app));
        v.findViewById(R.id.view_home).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("started " + next);
        System.out.println("svc " + shadowOf(app).getNextStartedService());
        v.findViewById(R.id.view_flashlight).performClick();
        ShadowLooper.idleMainLooper();
        Intent s = shadowOf(app).getNextStartedService();
        System.out.println("svc2 " + s + " " + s.getExtras());
        c.withIntent(s).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        System.out.println("torch " + shadowOf(cm).getTorchMode("0") + " " + c.get().torchOn);
        v = n.contentView.apply(app, new FrameLayout(app));
        ImageView iv = v.findViewById(R.id.notification_image_flashlight);
        System.out.println("resid " + shadowOf(iv.getDrawable()).getCreatedFromResId()+" fl="+R.drawable.ic_pulldown_flashlight+" same="+(((android.graphics.drawable.BitmapDrawable) iv.getDrawable()).getBitmap()==c.get().flashlightBitmap) + " " + iv.getDrawable());
        System.out.println("svc3 " + shadowOf(app).getNextStartedService());
    }
}
