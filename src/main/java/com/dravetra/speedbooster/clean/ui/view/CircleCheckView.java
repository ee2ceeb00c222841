/*
 * A circular gauge view that draws a full track arc and then a gradient arc whose position follows
 * an integer value mapped onto an angle range. The constructor reads angles, value range, colors,
 * stroke width and cap from styled attributes and precomputes degrees per value unit. setValue
 * converts a value to currentAngle. onDraw either draws a fixed-length segment at that angle or
 * fills from the start angle up to it.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorUtils;
import unnamed.Styleable;

public class CircleCheckView extends View {

    private float top;
    private float left;
    private float bottom;
    private float right;
    private Paint paint;
    private float strokeWidth;
    private int trackColor;
    private String strokeCap;
    private int startAngle;
    private int totalAngle;
    private int minValue;
    private int maxValue;
    private int sweepAngle;
    private int gradientEndColor;
    private int gradientStartColor;
    private RectF rect;
    private int value;
    /**
     * Degrees per value unit; with the defaults this is 360 / (1000 - 0) = 0.36.
     */
    private double anglePerUnit;
    private int currentAngle;


    public CircleCheckView(Context context) {
        this(context, null);
    }

    public CircleCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CircleCheckView, 0, 0);

        strokeWidth = typedArray.getDimension(8, (float) 10.0);
        trackColor = typedArray.getColor(7, ColorUtils.getColor(context, android.R.color.darker_gray));
        strokeCap = typedArray.getString(6);
        startAngle = typedArray.getInt(4, 0);
        totalAngle = typedArray.getInt(9, 360);
        minValue = typedArray.getInt(5, 0);
        maxValue = typedArray.getInt(2, 1000);
        sweepAngle = typedArray.getColor(0, 0);
        gradientEndColor = typedArray.getColor(1, ColorUtils.getColor(context, android.R.color.white));
        gradientStartColor = typedArray.getColor(3, ColorUtils.getColor(context, android.R.color.white));

        anglePerUnit = Math.abs(totalAngle) / (double) (maxValue - minValue);

        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        // An empty or missing cap attribute and "BUTT" both give a butt cap, and "ROUND" gives a
        // round one; any other string leaves the paint's default cap.
        if (TextUtils.isEmpty(strokeCap)) {
            paint.setStrokeCap(Paint.Cap.BUTT);
        } else if (strokeCap.equals("BUTT")) {
            paint.setStrokeCap(Paint.Cap.BUTT);
        } else if (strokeCap.equals("ROUND")) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setShadowLayer(3.0f, 0, 4.0f, Color.BLACK);

        rect = new RectF();

        // Starting at the lowest value means the first draw shows no filled arc, unless a fixed
        // segment length is set.
        value = minValue;
        currentAngle = startAngle;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        float contentWidth = getWidth() - (getPaddingRight() + paddingLeft);
        float contentHeight = getHeight() - (getPaddingBottom() + paddingTop);

        float radius;

        // The radius is half of the larger content side. For a 200 x 200 content box with no
        // padding, the radius is 100 and the rect becomes (0, 0, 200, 200), exactly the content
        // box.
        radius = contentWidth > contentHeight ? contentWidth / 2 : contentHeight / 2;

        left = contentWidth / 2 - radius + paddingLeft;
        top = contentHeight / 2 - radius + paddingTop;
        right = paddingLeft + (contentWidth / 2 - radius) + contentWidth;
        bottom = contentHeight / 2 - radius + paddingTop + contentHeight;

        rect.set(left, top, right, bottom);

        paint.setColor(trackColor);
        paint.setShader(null);
        canvas.drawArc(rect, startAngle, totalAngle, false, paint);

        paint.setColor(gradientEndColor);

        // The gradient runs top to bottom across the view's height and mirrors beyond it;
        // setPointColor makes both ends equal for a solid color.
        Shader sweepGradient = new LinearGradient(0, 0, 0, getHeight(),
                gradientStartColor, gradientEndColor,
                Shader.TileMode.MIRROR);
        paint.setShader(sweepGradient);

        // With a positive sweepAngle, a segment of that length is drawn. For start 0 and sweep 40,
        // currentAngle 90 is past 20, so the segment is centered on it and covers 70 to 110.
        // currentAngle 10 is not past 20, so the segment starts there and covers 10 to 50.
        // Otherwise the arc fills from startAngle to currentAngle, and nothing is drawn while
        // value equals minValue.
        if (sweepAngle > 0) {
            if (currentAngle > startAngle + sweepAngle / 2) {
                canvas.drawArc(rect, currentAngle - sweepAngle / 2, sweepAngle, false, paint);
            } else {
                canvas.drawArc(rect, currentAngle, sweepAngle, false, paint);
            }
        } else if (value != minValue) {
            canvas.drawArc(rect, startAngle, currentAngle - startAngle, false, paint);
        }
    }

    public void setPointColor(Integer endAngle) {
        gradientEndColor = endAngle;
        gradientStartColor = endAngle;
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        // The angle is truncated to an int and the value is not clamped. With start 0 and 0.36
        // degrees per unit, setValue(250) gives 90 and setValue(3) gives 1.
        currentAngle = (int)(startAngle + (this.value - minValue) * anglePerUnit);

        invalidate();
    }
}
