/*
 * Connects ButterKnife to HistoryActivity by returning a HistoryActivityBinding built from the
 * finder, the target and the source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HistoryActivityBinding;

public final class HistoryActivity_ViewBinder implements ViewBinder<HistoryActivity> {
    @Override public Unbinder bind(Finder finder, HistoryActivity target, Object source) {
        return new HistoryActivityBinding<>(target, finder, source);
    }
}
