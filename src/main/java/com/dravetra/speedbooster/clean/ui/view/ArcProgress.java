package com.dravetra.speedbooster.clean.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;

import unnamed.ColorUtils;
import unnamed.Preconditions;
import unnamed.Styleable;

/**
 * 基础弧形进度条。
 * 实现动画请调用 {@link #setProgress(int)} 方法
 */
public class ArcProgress extends View {

    /**
     * In totalTextHeight, each bottom line after the first adds this many pixels.
     */
    private static final int INNER_TEXT_LINE_STEP = 50;
    /**
     * Extra pixels between stacked bottom lines, added to bottomTextSize for each line.
     */
    private static final float BOTTOM_TEXT_SPACING = 4f;

    /**
     * 启始角度，3点钟方向为0度(即米字螺旋线坐标轴的X轴)
     */

    private int startAngle;
    /**
     * 总角度
     */

    int sweepAngle;
    /**
     * 最大进度
     */

    int maxProgress;
    /**
     * 最小进度
     */

    int minProgress;
    /**
     * 当前进度
     */

    private int progress;
    /**
     * 弧线内指示文本字符串
     * 该属性可包含'\n'字符以创建多行文本。
     */

    private String[] insideTextLines;
    /**
     * 弧线内指示文本字符串的大小(以像素为单位)
     */

    private float insideTextSize;
    /**
     * 内置指示文本文字颜色
     */

    private int insideTextColor;
    /**
     * 弧线下指示文本字符串。
     * 可以包含'\n'字符以创建多行文本。
     */

    private String[] bottomTextLines;
    /**
     * 底部指示文本字符串的大小(以像素为单位)。
     */

    private float bottomTextSize;
    /**
     * 底部指示文本的文本颜色
     */

    private int bottomTextColor;

    /**
     * When false, setProgress sets currentSweep at once instead of starting an animator.
     */
    private boolean animated = true;
    /**
     * 进度动画完成的完整时长，实际时长由新旧进度之差决定.
     */
    private long animationDuration = 3200;

    /**
     * 进度动画的启动延迟。
     */
    private long animationStartDelay = 200;

    /**
     * 指示进度动画。
     */
    private ValueAnimator progressAnimator;

    /**
     * TypeFace 中心文本显示。
     */
    private Typeface typeface;
    /**
     * The size of the progress suffix text in pixels.
     */
    private float suffixTextSize;

    /**
     * The text that is displayed after the progress text.
     */

    private String suffixText;
    /**
     * The color of the progress text.
     */

    private int textColor;

    /**
     * The size of the centre text in pixels.
     */
    private float textSize;

    /**
     * The paint for the progress text.
     */

    private Paint textPaint;

    /**
     * If true, then the progress arc is drawn backwards from the end of the arc.
     */
    private boolean reverseProgress;

    /**
     * The width of the arc in pixels.
     */
    private int strokeWidth;

    /**
     * The paint of the progress arc.
     */
    private Paint arcPaint;

    /**
     * The color of the part of the arc that has not been filled.
     */
    private int backgroundColor;

    /**
     * The color of the part of the arc that has been filled.
     */
    private int progressColor;

    /**
     * The gradient color starts for progress arc;
     */
    private int gradientStartColor;
    private int gradientEndColor;
    private int textGradientStartColor;
    private int textGradientEndColor;

    /**
     * The horizontal center of the arc
     */

    private float centerX;

    /**
     * The diameter of the arc, the smaller of width and height
     */

    private float width;

    /**
     * 滑弧 bounds.
     */

    private RectF arcRect;

    /**
     * the current arc sweep
     */

    int currentSweep;

    /**
     * the vertical offset of the inside text
     */

    private float firstLineY;

    /**
     * Vertical offset derived from the inner diameter of the arc, used to place the inside text
     */

    private float innerRadius;

    /**
     * Height reserved under the arc square for bottom text. onMeasure adds it to the square's
     * side.
     */
    private int totalTextHeight;
    private int basePadding;


    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into Styleable.ArcProgress. readAttributes recycles the
        // TypedArray.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ArcProgress);
        readAttributes(typedArray);
        // Must run after readAttributes. The paints need progressColor and strokeWidth, and
        // totalTextHeight needs bottomTextLines and bottomTextSize.
        initPaints();
    }

    private ValueAnimator createProgressAnimator(int oldProgress, int newProgress) {
        ValueAnimator animator = ValueAnimator.ofInt(oldProgress, newProgress);
        animator.setStartDelay(animationStartDelay);
        // Duration scales with the share of the range travelled. With 3200 ms and range 0..100,
        // going from 20 to 70 takes 3200 * 50 / 100 = 1600 ms.
        animator.setDuration((long) ((double) animationDuration * Math.abs(newProgress - oldProgress) / (maxProgress - minProgress)));
        animator.setInterpolator(new BounceInterpolator());
        // Each frame recomputes currentSweep from the animated value and redraws.
        animator.addUpdateListener(new SweepUpdateListener(this));
        return animator;
    }

    private void initPaints() {
        arcRect = new RectF();
        arcPaint = new Paint();
        arcPaint.setColor(progressColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // Indicates the space between the inner text and the bottom spacing
        basePadding = ColorUtils.dpToPx(9, getResources().getDisplayMetrics());
        // Example at density 3 with two bottom lines of 10 px: 27 + 20 + 1 * 50 = 97. Since lines
        // exist, 50 dp (150 px) is added, giving 247.
        totalTextHeight = basePadding                                           // base inner/bottom padding
                + Math.round(bottomTextLines.length * bottomTextSize)  // bottom text size
                + Math.max(0, (bottomTextLines.length - 1)) * INNER_TEXT_LINE_STEP;     // the rest of the bottom step
        if (bottomTextLines.length > 0)
            totalTextHeight += ColorUtils.dpToPx(50, getResources().getDisplayMetrics());
    }

    private void readAttributes(TypedArray attributes) {
        // Typeface.createFromAsset throws if the font asset is absent, which aborts construction
        // of the view.
        typeface = Typeface.create(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto_Light.ttf"), Typeface.NORMAL);

        gradientStartColor = attributes.getColor(19,
                6399478);
        gradientEndColor = attributes.getColor(20,
                5299375);
        textGradientStartColor = attributes.getColor(21,
                16596783);
        textGradientEndColor = attributes.getColor(22,
                16436757);

        // Each index is a position in Styleable.ArcProgress, so reordering that array changes
        // which attribute is read.
        minProgress = attributes.getInt(7, 0);
        maxProgress = attributes.getInt(8, 100);

        progressColor = attributes.getColor(2,
                Color.BLUE);
        backgroundColor = attributes.getColor(1,
                Color.WHITE);
        strokeWidth = attributes.getDimensionPixelSize(0, 20);

        progress = attributes.getInt(6, 0);

        startAngle = attributes.getInt(3, 225);
        sweepAngle = attributes.getInt(4, 270);
        reverseProgress = attributes.getBoolean(5, false);

        textSize = attributes.getDimensionPixelSize(9, 10);
        textColor = attributes.getColor(10, Color.WHITE);
        suffixText = attributes.getString(11);
        if (suffixText == null)
            suffixText = "";
        suffixTextSize = attributes.getDimensionPixelSize(12, -1);

        String insideText = attributes.getString(13);
        // Lines are separated by '\n'. A missing attribute gives an empty array, not null.
        insideTextLines = insideText != null ? insideText.split("\n") : new String[0];
        insideTextSize = attributes.getDimensionPixelSize(14, 10);
        insideTextColor = attributes.getColor(15, Color.WHITE);

        String bottomText = attributes.getString(16);
        bottomTextLines = bottomText != null ? bottomText.split("\n") : new String[0];
        bottomTextSize = attributes.getDimensionPixelSize(17, 10);
        bottomTextColor = attributes.getColor(18, Color.WHITE);

        // Equal min and max fail this check too, since the arc divides by their difference.
        if (maxProgress <= minProgress)
            throw new IllegalArgumentException("maxProgress <= minProgress");
        attributes.recycle();
    }

    /**
     * Sets the animation timings.
     *
     * @param duration   The duration in milliseconds.
     * @param startDelay The start delay in milliseconds.
     */
    public void setAnimationTiming(long startDelay, long duration) {
        // The delay comes first, then the duration. The new values only affect animators created
        // afterwards.
        this.animationDuration = duration;
        this.animationStartDelay = startDelay;
    }

    /**
     * @return the progress to which the arc is filled.
     */
    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background arc
        arcPaint.setColor(backgroundColor);
        // Clears the gradient left from the previous progress arc; otherwise it would override
        // backgroundColor.
        arcPaint.setShader(null);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);

        // Only draw arc if progress > 0
        if (currentSweep > 0) {
            // Draw progress arc
            arcPaint.setColor(progressColor);
            // The gradient runs across the view width, so the colour depends on x position, not on
            // how far progress has gone.
            Shader sweepGradient = new LinearGradient(0, 0, getWidth(), 0,
                    gradientStartColor, gradientEndColor,
                    Shader.TileMode.CLAMP);
            arcPaint.setShader(sweepGradient);

            if (reverseProgress) {
                // The arc grows backwards from the end. For example, 225 + 270 - 90 = 405 starts a
                // 90 degree sweep that ends at 495.
                canvas.drawArc(arcRect, startAngle + sweepAngle - currentSweep, currentSweep, false, arcPaint);
            } else {
                canvas.drawArc(arcRect, startAngle, currentSweep, false, arcPaint);
            }
        }

        // Draw progress text
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        Shader textGradient = new LinearGradient(0, 0, getWidth(), 0,
                textGradientStartColor, textGradientEndColor,
                Shader.TileMode.CLAMP);
        textPaint.setShader(textGradient);
        textPaint.setTypeface(typeface);
        // Baseline sits at arcRect.height() / 2.6 plus half the text height, lifted by 3 dp.
        float currentBaseline = (arcRect.height() / 2.6f) + (textPaint.descent() - textPaint.ascent()) / 2 - ColorUtils.dpToPx(3, getResources().getDisplayMetrics());
        // The number shows the target progress at once; only the arc animates.
        canvas.drawText(Integer.toString(progress),
                centerX - textPaint.measureText(Integer.toString(progress)) / 2,
                currentBaseline,
                textPaint);

        float textWidth = textPaint.measureText(Integer.toString(progress));
        textPaint.setTextSize(suffixTextSize);
        // The suffix starts at the right edge of the centred number, drawn on the same baseline.
        canvas.drawText(suffixText, centerX + textWidth / 2, currentBaseline, textPaint);

        // Switches back to the default typeface, so the inside and bottom text do not use Roboto
        // Light.
        textPaint.setTypeface(null);

        textPaint.setTextSize(insideTextSize);
        textPaint.setColor(insideTextColor);
        for (int i = 0; i < insideTextLines.length; i++) {
            canvas.drawText(insideTextLines[i],
                    centerX - textPaint.measureText(insideTextLines[i]) / 2,
                    firstLineY + innerRadius + i * ColorUtils.dpToPx(2, getResources().getDisplayMetrics())
                            - insideTextSize * (insideTextLines.length - i - 1) - ColorUtils.dpToPx(9, getResources().getDisplayMetrics()),
                    textPaint);
        }

        textPaint.setTextSize(bottomTextSize);
        textPaint.setColor(bottomTextColor);
        for (int i = 0; i < bottomTextLines.length; i++) {
            // Lines stack upward from 5 dp above the bottom edge, with the last line lowest.
            canvas.drawText(bottomTextLines[i],
                    width / 2 - textPaint.measureText(bottomTextLines[i]) / 2,
                    getHeight() - ColorUtils.dpToPx(5, getResources().getDisplayMetrics()) - (bottomTextSize + BOTTOM_TEXT_SPACING) * (bottomTextLines.length - i - 1),
                    textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(w, h);
        // Width is the smaller side. Height adds room for bottom text but never exceeds what is
        // available: 300x500 with 247 reserved gives 300x500.
        setMeasuredDimension(size, Math.min(h, totalTextHeight + size));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first thing that happen is that we call the superclass
        // implementation of onSizeChanged

        // Width should equal to Height, find the min value to steup the circle
        int minValue = Math.min(w, h);

        // Compute the center
        width = minValue;
        centerX = minValue / 2.0f;

        float innerDiameter = width - strokeWidth * 2;

        // Compute the inner radius
        innerRadius = innerDiameter / 1.41f;

        // Compute the vertical offset of the inside text
        firstLineY = innerDiameter * 0.146f + strokeWidth;

        // Configure the progress arc bounds.
        arcRect.set(strokeWidth,
                strokeWidth,
                minValue - strokeWidth,
                minValue - strokeWidth);
    }

    /**
     * Whether progress changes of the entire view should be animated.
     */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setInsideText(String text) {
        this.insideTextLines = text != null ? text.split("\n") : new String[0];
        invalidate();
    }

    /**
     * Sets the maximum progress of the arc while scaling the current progress to keep the same ratio.
     *
     * @param newMaxProgress The new maximum progress.
     */
    public void setMaxProgressAdjustingCurrentProgress(int newMaxProgress) {
        if (maxProgress != newMaxProgress) {
            // Keeps the ratio, truncating toward zero. For example, 50 on 0..100 becomes 100 on
            // 0..200.
            progress = (int) ((double) progress * (newMaxProgress - minProgress) / (maxProgress - minProgress));
            maxProgress = newMaxProgress;

            invalidate();
        }
    }

    /**
     * Sets the progress of the arc.
     *
     * @param progress The new progress of the arc.
     */
    public void setProgress(int progress) {
        // Both bounds are inclusive.
        if (progress > maxProgress || progress < minProgress)
            throw new IllegalArgumentException("Progress out of bounds! Value: " + progress);

        int oldProgress = this.progress;
        this.progress = progress;
        if (progressAnimator != null) {
            // Cancelled first so that two animators never update currentSweep at the same time.
            progressAnimator.cancel();
        }
        if (animated) {
            progressAnimator = createProgressAnimator(oldProgress, this.progress);
            progressAnimator.start();
        } else {
            currentSweep = sweepAngle * (this.progress - minProgress) / (maxProgress - minProgress);
        }

        invalidate();
    }

    public void setProgressSuffixText(String suffixText) {
        // Null is rejected; pass an empty string to show no suffix.
        Preconditions.checkNotNull(suffixText);
        this.suffixText = suffixText;
        invalidate();
    }

    private static class SweepUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        final ArcProgress arcProgress;

        SweepUpdateListener(ArcProgress arcProgress) {
            this.arcProgress = arcProgress;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Maps progress onto degrees. Value 50 on 0..100 with sweepAngle 270 gives 135.
            this.arcProgress.currentSweep = ((((int) animation.getAnimatedValue()) - this.arcProgress.minProgress) * this.arcProgress.sweepAngle / (this.arcProgress.maxProgress - this.arcProgress.minProgress));
            this.arcProgress.invalidate();
        }
    }
}
