/*
 * A frame whose layout holds a gauge and an icon. showAppIcon loads an app's icon into the icon
 * view and animates the gauge once from empty to full over one second.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.squareup.picasso.Picasso;

/**
 * The icon of the app being stopped inside a gauge that fills once for each app.
 */
public class PowerBoostAppAnimation extends FrameLayout {
    @BindView(R.id.junk_cleaning_com_gauge)
    public CircleCheckView mGauge;
    @BindView(R.id.icon)
    public ImageView mIcon;

    public PowerBoostAppAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_power_boost_app_animation, this, true);
        ButterKnife.bind(this);
    }

    public void showAppIcon(String iconUri) {
        // Picasso loads the image in the background and sets it when it is ready, so the gauge may
        // start filling first. Each call starts a new animator from 0, so a gauge that is still
        // filling restarts.
        Picasso.with(getContext()).load(iconUri).into(mIcon);
        // The gauge's value runs over its default range, 0 to 1000.
        ObjectAnimator.ofInt(mGauge, "value", 0, 1000).setDuration(1000).start();
    }
}
