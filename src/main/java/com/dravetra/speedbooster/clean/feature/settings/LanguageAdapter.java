/*
 * Adapter for a single-choice language list that keeps the chosen row as an index into the list.
 * The row view holders read that index, the list and the listener directly, and change the index
 * on tap. bindHolder checks the one row whose position equals the index.
 */
package com.dravetra.speedbooster.clean.feature.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;

import java.util.List;

import unnamed.LanguageChangeListener;
import unnamed.Language;

public class LanguageAdapter extends RecyclerView.Adapter {
    final List<Language> languages;
    LanguageChangeListener listener;

    int selectedIndex;

    public LanguageAdapter(List<Language> languages, Language selectedLanguage, LanguageChangeListener listener) {
        this.languages = languages;
        this.listener = listener;
        // If selectedLanguage is not in the list, indexOf gives -1, which matches no position, so
        // no row starts checked.
        this.selectedIndex = languages.indexOf(selectedLanguage);
    }

    public LanguageAdapter$LanguageItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new LanguageAdapter$LanguageItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    public void bindHolder(LanguageAdapter$LanguageItemViewHolder holder, int position) {
        holder.bind(languages.get(position), position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * The adapter uses the raw type, so the holder is cast back to the row class that
     * onCreateViewHolder creates.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LanguageAdapter$LanguageItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
