package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * CircleView绘制两个同心圆，一个外部圆和一个内环。 外侧圆圈内的内环（如果有）由两个绘制的弧组成，
 * The CircleView draws two concentric circles, one outer circle and an inner ring. The inner ring, if any, is made of two
 * drawn arcs which are within the outer circle
 */
public class CircleView extends View {

    private Paint outerCirclePaint;
    private Paint innerCirclePaint;
    private Paint belowCirclePaint;
    private Paint aboveCirclePaint;

    private RectF outerBounds;
    private RectF innerBounds;

    private float startAngle;
    private float drawAngle;

    /**
     * The other constructors delegate here. Paints start with the default colour and stroke width
     * until the setters run.
     */
    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        startAngle = 45;
        drawAngle = 270;

        outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        belowCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        aboveCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        //Initialize outer circle

        //Do not fill it in
        outerCirclePaint.setStyle(Paint.Style.STROKE);

        //Initialize the inner circle

        //Do not draw a stroke
        innerCirclePaint.setStyle(Paint.Style.FILL);

        //Initialize below-circle ring

        //Draw a stroke
        belowCirclePaint.setStyle(Paint.Style.STROKE);

        //Initialize above-circle ring

        //Draw a stroke
        aboveCirclePaint.setStyle(Paint.Style.STROKE);

        //Initialize a RectF, we will use this to temporarily hold the bounds for arcs
        outerBounds = new RectF();
        innerBounds = new RectF();

    }

    public CircleView(Context context) {
        this(context, null, 0);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getAboveCircleColor() {
        return aboveCirclePaint.getColor();
    }

    public int getBelowCircleColor() {
        return belowCirclePaint.getColor();
    }

    public int getCircleInnerBackgroundColor() {
        return innerCirclePaint.getColor();
    }

    public int getCircleOuterBackgroundColor() {
        return outerCirclePaint.getColor();
    }

    /**
     * @return 内圈中绘制的度数(默认为270)
     * @see #setDrawAngle(float)
     */
    public float getDrawAngle() {
        return drawAngle;
    }


    /**
     * @return 内圈中绘图开始的角度。 默认为45(以度为单位，3点钟方向为0度)。
     * @see #setStartAngle(float)
     */
    public float getStartAngle() {
        return startAngle;
    }


    /**
     * @return 内圆的绘制宽度。
     * @see #setStrokeWidth(float)
     */
    public float getStrokeWidth() {
        //The above and below ring paints share the same width,
        // so just return the one for the ring
        return aboveCirclePaint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float outerSize;
        // outerSize is the larger side of the view.
        if (getWidth() < getHeight()) {
            outerSize = getHeight();
        } else {
            outerSize = getWidth();
        }

        // The oval reaches outerSize / 2 past each edge. With a stroke of width outerSize, the
        // band's inner edge lands strokeWidth in from every side, so the band covers everything
        // outside that oval, corners included.
        outerBounds.set(0f - outerSize / 2 + getStrokeWidth(),
                0f - outerSize / 2 + getStrokeWidth(),
                getWidth() + outerSize / 2 - getStrokeWidth(),
                getHeight() + outerSize / 2 - getStrokeWidth());

        //Draw the outer background circle
        outerCirclePaint.setStrokeWidth(outerSize);
        canvas.drawArc(outerBounds, 0.0f, 360.0f, false, outerCirclePaint);

        //Figure out bounds of eventual inner ring
        innerBounds.set(
                getStrokeWidth() / 2,
                getStrokeWidth() / 2,
                getWidth() - getStrokeWidth() / 2,
                getHeight() - getStrokeWidth() / 2
        );

        //Draw the inner background circle
        canvas.drawOval(this.innerBounds, innerCirclePaint);

        //Draw a track around the inner circle
        canvas.drawArc(innerBounds, 0.0f, 360.0f, false, belowCirclePaint);

        //Draw the inner arc
        canvas.drawArc(innerBounds, startAngle, drawAngle, false, aboveCirclePaint);

    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState castState = (SavedState) state;
        super.onRestoreInstanceState(castState.getSuperState());

        // None of these setters invalidates. Callers that change them at runtime must call
        // invalidate() themselves.
        setStartAngle(castState.startAngle);
        setDrawAngle(castState.drawAngle);

        setAboveCircleColor(castState.aboveColor);
        setBelowCircleColor(castState.belowColor);

        setStrokeWidth(castState.strokeWidth);

        setCircleInnerBackgroundColor(castState.innerColor);
        setCircleOuterBackgroundColor(castState.outerColor);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Every appearance value is stored, so the view looks the same after it is recreated.
        SavedState state = new SavedState(superState);

        state.startAngle = getStartAngle();
        state.drawAngle = getDrawAngle();

        state.aboveColor = getAboveCircleColor();
        state.belowColor = getBelowCircleColor();

        state.strokeWidth = getStrokeWidth();

        state.innerColor = getCircleInnerBackgroundColor();
        state.outerColor = getCircleOuterBackgroundColor();

        return state;
    }

    /**
     * 设置我们角度移动时覆盖在轨道上面的颜色
     *
     * @param color 颜色
     */
    public void setAboveCircleColor(int color) {
        aboveCirclePaint.setColor(color);
    }


    /**
     * 设置我们角度移动时轨道下方的颜色
     *
     * @param color 颜色
     */
    public void setBelowCircleColor(int color) {
        belowCirclePaint.setColor(color);
    }


    /**
     * 设置内圆的背景颜色
     *
     * @param color 颜色
     */
    public void setCircleInnerBackgroundColor(int color) {
        innerCirclePaint.setColor(color);
    }


    /**
     * 设置外圈背景颜色
     *
     * @param color 颜色
     */
    public void setCircleOuterBackgroundColor(int color) {
        outerCirclePaint.setColor(color);
    }

    /**
     * 设置圆圈绘制在圆圈中的角度。 通过[-360 ... 360]以度为单位给出
     * 使用负值表示逆时针的弧
     *
     * @param angle
     */
    public void setDrawAngle(float angle) {
        // Passed straight to drawArc, where negative values sweep counter-clockwise.
        drawAngle = angle;
    }

    /**
     * 设置绘制圆弧开始的角度。 假定3点钟方向为0.0度
     *
     * @param angle
     */
    public void setStartAngle(float angle) {
        startAngle = angle;
    }


    /**
     * 设置内圆的描边宽度
     *
     * @param width width
     */
    public void setStrokeWidth(float width) {
        //Change the width of the stroke on both of the paints.
        aboveCirclePaint.setStrokeWidth(width);
        // Both ring paints must keep the same width, because getStrokeWidth reads only the above
        // paint.
        belowCirclePaint.setStrokeWidth(width);
    }

    private static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public float startAngle;
        public float drawAngle;
        public float strokeWidth;
        public int aboveColor;
        public int belowColor;
        public int innerColor;
        public int outerColor;

        public SavedState(Parcel source) {
            super(source);
            // Read order must exactly match writeToParcel: startAngle, drawAngle, aboveColor,
            // belowColor, strokeWidth, innerColor, outerColor.
            this.startAngle = source.readFloat();
            this.drawAngle = source.readFloat();
            this.aboveColor = source.readInt();
            this.belowColor = source.readInt();
            this.strokeWidth = source.readFloat();
            this.innerColor = source.readInt();
            this.outerColor = source.readInt();
        }

        /**
         * Used when saving. The caller fills the fields afterwards.
         */
        public SavedState(Parcelable source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Superclass state goes first, matching super(source) in the Parcel constructor.
            super.writeToParcel(out, flags);
            out.writeFloat(this.startAngle);
            out.writeFloat(this.drawAngle);
            out.writeInt(this.aboveColor);
            out.writeInt(this.belowColor);
            out.writeFloat(this.strokeWidth);
            out.writeInt(this.innerColor);
            out.writeInt(this.outerColor);
        }

        /**
         * Creator the framework uses to rebuild SavedState from a Parcel.
         */
        private static final class SavedStateCreator implements Parcelable.Creator<SavedState> {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        }
    }
}
