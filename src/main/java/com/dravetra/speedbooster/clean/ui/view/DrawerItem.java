/*
 * A navigation drawer row that inflates its own icon-and-label layout and fills it from the label
 * and icon given as XML attributes.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import unnamed.Styleable;
import unnamed.TypefaceManager;

public class DrawerItem extends FrameLayout
{
    private String label;
    private Drawable icon;

    public DrawerItem(Context context)
    {
        super(context, null);
    }

    public DrawerItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.DrawerItem);
        try
        {
            // Label and icon are kept here and applied in onFinishInflate, once the layout below
            // has been inflated into this view; the typed array is recycled in finally even if
            // inflation throws.
            label = typedArray.getString(1);
            icon = typedArray.getDrawable(0);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.drawer_list_item, this);
        }
        finally
        {
            typedArray.recycle();
        }
    }

    public void setupLabels()
    {
        ButterKnife.findById(this, R.id.try_quiet_notification_tag).setVisibility(View.GONE);
        TextView textView = ButterKnife.findById(this, R.id.text);
        // Caps the label at 200 dp converted to pixels, e.g. 400 px at density 2.0.
        textView.setMaxWidth((int) (200 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        ImageView iconView = ButterKnife.findById(this, R.id.icon);
        TextView textView = ButterKnife.findById(this, R.id.text);

        textView.setText(label);
        iconView.setImageDrawable(icon);

        // Only the label gets Roboto Light; the icon view is left as inflated.
        TypefaceManager.applyRobotoLight(getContext().getAssets(), textView);
    }
}
