package com.dravetra.speedbooster.clean.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dravetra.speedbooster.clean.R;

import unnamed.AppPreferences;

/**
 * Drawer listener that only reacts to opening. It turns off the drawer red dot.
 */
class MainActivity$2 implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainActivity$2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (this.activity.drawerNewFeature) {
            // Storing 0 keeps the dot hidden after restarts as well.
            AppPreferences.INSTANCE.putInt("navigation_drawer_new_feature", 0);
            this.activity.drawerNewFeature = false;
            this.activity.toolbar.setNavigationIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_drawer));
            // Redraws the toolbar so the plain icon appears at once.
            this.activity.toolbar.invalidate();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
