// Replacement for the ProperRatingBar library (not served): a row of five stars; a tap on a star
// sets the rating to its position and tells the listener.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {
    /**
     * Always five stars: the library's tick count and symbol attributes are not read from attrs
     * here.
     */
    private static final int TICKS = 5;
    private static final int COLOR_ON = Color.rgb(0xFF, 0xB3, 0x00);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

    private int rating;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < TICKS; i++) {
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(32);
            star.setPadding(8, 0, 8, 0);
            final int value = i + 1;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rating = value;
                    paint();
                    if (listener != null) listener.onRatePicked(ProperRatingBar.this);
                }
            });
            addView(star);
        }
        paint();
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }
}
