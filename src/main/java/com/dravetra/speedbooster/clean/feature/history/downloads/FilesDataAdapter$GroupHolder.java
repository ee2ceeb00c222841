/*
 * Holds the header views of one file group: the name, total size and select-all checkbox. The
 * constructor binds them through ButterKnife, then styles the size label.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import unnamed.TypefaceManager;

public class FilesDataAdapter$GroupHolder {
    @BindView(R.id.downloaded_files_group_name)
    public AppCompatTextView groupName;
    @BindView(R.id.downloaded_files_group_size)
    public TextView groupSize;
    @BindView(R.id.downloaded_files_group_check_box)
    public CheckBox checkBox;

    public FilesDataAdapter$GroupHolder(View v, Context context) {
        ButterKnife.bind(this, v);
        // Runs after the bind call so that groupSize is already set and not null.
        TypefaceManager.applyRobotoLight(context.getAssets(), groupSize);
    }
}
