/*
 * Base for compound views that inflate a layout into themselves during construction.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A compound view: inflates its layout into itself when it is created and hands the inflated
 * view to bindViews.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become children of this FrameLayout, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Runs inside the super constructor chain, before subclass field initialisers. A subclass
        // field with an initialiser would overwrite whatever bindViews stored in it.
        bindViews(view);
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View view);
}
