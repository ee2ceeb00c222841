/*
 * Holds the views of one downloaded-file row so the adapter can store it in the row's tag and
 * rebind a recycled row. The constructor binds the annotated fields with ButterKnife, then applies
 * a typeface to the size label.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import unnamed.TypefaceManager;

public class FilesDataAdapter$ChildHolder {
    @BindView(R.id.item_file_icon)
    public ImageView icon;
    @BindView(R.id.item_file_name)
    public TextView name;
    @BindView(R.id.item_file_size)
    public TextView size;
    @BindView(R.id.item_file_type)
    public TextView type;
    @BindView(R.id.item_file_selected)
    public CheckBox checkBox;

    public FilesDataAdapter$ChildHolder(View v, Context context) {
        ButterKnife.bind(this, v);
        // This must follow the bind call, because size is null until ButterKnife fills the
        // annotated fields.
        TypefaceManager.applyRobotoLight(context.getAssets(), size);
    }
}
