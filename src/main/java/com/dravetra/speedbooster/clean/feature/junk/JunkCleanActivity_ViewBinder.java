/*
 * Supplies the Butter Knife binder for JunkCleanActivity by returning a new
 * JunkCleanActivityBinding for the given target, finder and source object.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkCleanActivityBinding;

public final class JunkCleanActivity_ViewBinder implements ViewBinder<JunkCleanActivity> {
  @Override public Unbinder bind(Finder finder, JunkCleanActivity target, Object source) {
    return new JunkCleanActivityBinding<>(target, finder, source);
  }
}
