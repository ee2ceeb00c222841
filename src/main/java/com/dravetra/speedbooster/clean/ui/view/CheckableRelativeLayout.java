/*
 * A RelativeLayout that acts as a single Checkable for a whole row. After inflation it gathers
 * every Checkable descendant. setChecked pushes its state down to each of them and reports it to
 * an optional listener. toggle flips the layout's own flag and toggles each gathered view on its
 * own, without calling the listener.
 */
package com.dravetra.speedbooster.clean.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.OnItemCheckedListener;

/**
 * 可检查的 RelativeLayout。
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable
{
    /**
     * Filled once in onFinishInflate, so only views present in the inflated hierarchy at that
     * moment are controlled; views added later are not.
     */
    private List<Checkable> checkables;
    private OnItemCheckedListener listener;
    private boolean checked;

    public CheckableRelativeLayout(Context context)
    {
        super(context);
        initState(null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initState(attrs);
    }

    // ==============================
    // Initializations
    // ==============================
    private void initState(AttributeSet set) {
        this.checked = false;
        this.checkables = new ArrayList<Checkable>(5);
    }

    // ==============================
    // Collecting Checkable objects
    // ==============================
    private void collectCheckables(View node) {
        // A Checkable ViewGroup is both recorded and searched further, so its Checkable children
        // are controlled directly as well.
        if (node instanceof Checkable)
            checkables.add((Checkable) node);

        if (node instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) node;
            int count = parent.getChildCount();

            for (int i = 0; i < count; i++)
                collectCheckables(parent.getChildAt(i));
        }
    }

    // ==============================
    // Checkable implementation
    // ==============================
    @Override
    public boolean isChecked()
    {
        return checked;
    }


    // ==============================
    // View implementation override
    // ==============================
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = getChildCount();

        for (int i = 0; i < count; i++)
            collectCheckables(getChildAt(i));
    }


    @Override
    public void setChecked(boolean checked)
    {
        this.checked = checked;
        Iterator<Checkable> iter = checkables.iterator();

        while (iter.hasNext())
            iter.next().setChecked(checked);

        // The listener hears about every setChecked call, even when the value is unchanged.
        if (listener != null)
            listener.onItemChecked(this, checked);
    }

    public void setOnCheckedChangeListener(OnItemCheckedListener listener)
    {
        this.listener = listener;
    }


    @Override
    public void toggle()
    {
        // Children are toggled from their own current state rather than set to the new flag, and
        // no listener call is made here.
        checked = !checked;
        Iterator<Checkable> iter = checkables.iterator();

        while (iter.hasNext())
            iter.next().toggle();

    }
}
