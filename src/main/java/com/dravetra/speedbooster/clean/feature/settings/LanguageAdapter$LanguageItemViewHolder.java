/*
 * Row view holder for the language list: bind shows a language and whether it is checked. A tap on
 * the row moves the adapter's selected index to that language, redraws both affected rows and then
 * reports the language to the adapter's listener.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;

import unnamed.Language;

public class LanguageAdapter$LanguageItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.language_string_representation)
    public TextView languageString;

    @BindView(R.id.checkbox)
    public CheckBox checkBox;

    private Language language;

    final LanguageAdapter adapter;

    public LanguageAdapter$LanguageItemViewHolder(LanguageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Language language, boolean selected) {
        this.language = language;
        languageString.setText(language.toString());
        checkBox.setChecked(selected);
    }

    @OnClick(R.id.container)
    public void onItemClick() {
        int oldSelected = adapter.selectedIndex;
        // Example: with index 0 selected, a tap on the row for the language at index 3 sets the
        // index to 3. Rows 0 and 3 then rebind, which leaves only row 3 checked.
        adapter.selectedIndex = adapter.languages.indexOf(language);
        adapter.notifyItemChanged(oldSelected);
        adapter.notifyItemChanged(adapter.selectedIndex);
        adapter.listener.onLanguageChanged(language);
    }
}
