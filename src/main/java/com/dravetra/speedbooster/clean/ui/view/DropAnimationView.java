/*
 * Draws DROP_COUNT drawables falling down the view in an endless loop. start() resets the clock
 * and runs a repeating ValueAnimator whose only job is to ask for a redraw each frame. onDraw
 * places each drop from the elapsed time, not from the animator's value. Each drop's image,
 * column, starting height and speed are picked once, at the first draw after setDrawables.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Drops the given drawables down the view, each at its own column and speed, from start until stop.
 */
public class DropAnimationView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final int DROP_COUNT = 20;

    private final Random random = new Random();
    private Drawable[] drawables = new Drawable[0];
    /**
     * dropX doubles as the flag that all four per-drop arrays are filled.
     */
    private int[] dropDrawable;
    private float[] dropX;
    private float[] dropStartY;
    /** Pixels per second. */
    private float[] dropSpeed;
    private ValueAnimator animator;
    private long startTime;

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawables(int[] resIds) {
        drawables = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            drawables[i] = ContextCompat.getDrawable(getContext(), resIds[i]);
        }
        // The next draw then picks the drops again, so no drop keeps an index past the end of the
        // new array.
        dropX = null;
    }

    public void start() {
        // Cancelling first leaves only one animator running, and the new startTime restarts each
        // drop from its starting height.
        stop();
        startTime = SystemClock.uptimeMillis();
        // The animated value is never read; the animator only ticks frames.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // With animator null, this redraw paints nothing and so wipes the drops.
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (animator == null || drawables.length == 0 || width == 0 || height == 0) {
            return;
        }
        if (dropX == null) {
            placeDrops(width, height);
        }
        float seconds = (SystemClock.uptimeMillis() - startTime) / 1000f;
        for (int i = 0; i < DROP_COUNT; i++) {
            Drawable drawable = drawables[dropDrawable[i]];
            int size = dropSize(drawable);
            // Each drop falls from above the top edge and comes back there after the bottom edge.
            float y = (dropStartY[i] + dropSpeed[i] * seconds) % (height + size) - size;
            // Example: height 1000, size 100, start 500 and speed 500 px/s give, at 2 s, (1500 %
            // 1100) - 100 = 300.
            drawable.setBounds((int) dropX[i], (int) y, (int) dropX[i] + size, (int) y + size);
            drawable.draw(canvas);
        }
    }

    private void placeDrops(int width, int height) {
        dropDrawable = new int[DROP_COUNT];
        dropX = new float[DROP_COUNT];
        dropStartY = new float[DROP_COUNT];
        dropSpeed = new float[DROP_COUNT];
        for (int i = 0; i < DROP_COUNT; i++) {
            dropDrawable[i] = random.nextInt(drawables.length);
            int size = dropSize(drawables[dropDrawable[i]]);
            // When a drawable is wider than the view, Math.max keeps the range at 1 px, so the
            // drop starts at the left edge.
            dropX[i] = random.nextFloat() * Math.max(1, width - size);
            dropStartY[i] = random.nextFloat() * height;
            // A 1000 px view gets speeds of 300 to 800 px/s.
            dropSpeed[i] = height * (0.3f + random.nextFloat() * 0.5f);
        }
    }

    private int dropSize(Drawable drawable) {
        int size = Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The square box takes the larger intrinsic side, or 48 dp when the drawable reports no
        // size above zero.
        return size > 0 ? size : (int) (48 * getResources().getDisplayMetrics().density);
    }
}
