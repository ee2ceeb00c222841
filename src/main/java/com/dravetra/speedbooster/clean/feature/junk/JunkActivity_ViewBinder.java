/*
 * Supplies the Butter Knife binder for JunkActivity, handing each bind call to a new
 * JunkActivityBinding built from the target, finder and source.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JunkActivityBinding;

public final class JunkActivity_ViewBinder implements ViewBinder<JunkActivity> {
  @Override public Unbinder bind(Finder finder, JunkActivity target, Object source) {
    return new JunkActivityBinding<>(target, finder, source);
  }
}
