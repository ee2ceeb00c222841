/*
 * A LinearLayoutManager that lays out items beyond the visible area so more of the list is ready
 * before it scrolls into view. Every constructor stores the ratio that sizes this extra space.
 * RecyclerView then reads that space from getExtraLayoutSpace during layout.
 */
package com.dravetra.speedbooster.clean.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CacheLinearLayoutManager extends LinearLayoutManager {
    private final float extraLayoutRatio;

    public CacheLinearLayoutManager(Context context, float extraLayoutRatio) {
        super(context);
        this.extraLayoutRatio = extraLayoutRatio;
    }


    public CacheLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float extraLayoutRatio) {
        super(context, orientation, reverseLayout);
        this.extraLayoutRatio = extraLayoutRatio;
    }

    public CacheLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, float extraLayoutRatio) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.extraLayoutRatio = extraLayoutRatio;
    }


    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Height minus top and bottom padding, even in horizontal orientation; for example 1000 px
        // with 50 px padding on each side gives 900.
        int availableSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        // While a smooth scroll has a target position, a full screen of extra space is laid out.
        if (state.hasTargetScrollPosition()) {
            return availableSpace;
        } else {
            // Otherwise the space is scaled and truncated: with 900 px and a ratio of 0.5, 450 px
            // is returned.
            return (int) (availableSpace * extraLayoutRatio);
        }
    }
}
