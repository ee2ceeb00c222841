/*
 * Connects ButterKnife to ClipboardActivity by returning a ClipboardActivityBinding built from the
 * finder, the target and the source, which serves as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.history.clipboard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ClipboardActivityBinding;

public final class ClipboardActivity_ViewBinder implements ViewBinder<ClipboardActivity> {
    @Override public Unbinder bind(Finder finder, ClipboardActivity target, Object source) {
        return new ClipboardActivityBinding<>(target, finder, source);
    }
}
