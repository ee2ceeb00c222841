/*
 * A frame that inflates its gauge-and-icon layout into itself and binds both views into public
 * fields for callers to drive.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

/**
 * An app icon inside a gauge.
 */
public class MemoryCleanAnimation extends FrameLayout {
    @BindView(R.id.junk_cleaning_com_gauge)
    public CircleCheckView mGauge;
    @BindView(R.id.icon)
    public ImageView mIcon;

    public MemoryCleanAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this frame must happen before bind, which looks the two ids up
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_memory_clean_animation, this, true);
        ButterKnife.bind(this);
    }
}
