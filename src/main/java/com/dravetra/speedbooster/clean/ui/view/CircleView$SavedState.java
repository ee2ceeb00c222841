package com.dravetra.speedbooster.clean.ui.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CircleView$SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<CircleView$SavedState> CREATOR = new CircleView$SavedState$1();
    public float startAngle;
    public float drawAngle;
    public float strokeWidth;
    public int aboveColor;
    public int belowColor;
    public int innerColor;
    public int outerColor;

    public CircleView$SavedState(Parcel source) {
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
    public CircleView$SavedState(Parcelable source) {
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
}
