package com.dravetra.speedbooster.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AdConfig;
import unnamed.AppDataStore;
import unnamed.AppRegistry;
import unnamed.AppsDbHelper;
import unnamed.JunkIgnoreManager;
import unnamed.MemoryIgnoreManager;
import unnamed.TypefaceManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the shell's tests: Robolectric keeps static fields from one test to the next,
 * so the app's singletons, which hold the previous test's context and files, are dropped first.
 */
public final class ShellHost {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ShellHost() {
    }

    /**
     * Builds and sets up a screen that is destroyed by {@link #closeScreens()}: the home screen's
     * gift timer would otherwise tick into the next test.
     */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    public static void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{AdConfig.class, AppRegistry.class, AppDataStore.class,
                AppsDbHelper.class, MemoryIgnoreManager.class, JunkIgnoreManager.class, TypefaceManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // butterknife's click listeners drop every click until the main looper has run once more.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A user's tap: the click, then the main looper runs as it does before the next tap. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class name of the next activity the application was asked to start, or null. */
    public static String nextActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Idles the main looper until the condition holds (work of raw threads), 10 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
