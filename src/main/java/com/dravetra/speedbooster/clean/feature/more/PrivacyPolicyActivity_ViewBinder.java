/*
 * Gives Butter Knife the binder for PrivacyPolicyActivity: bind builds a PrivacyPolicyBinding over
 * the target, finder and source and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.more;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivacyPolicyBinding;

public final class PrivacyPolicyActivity_ViewBinder implements ViewBinder<PrivacyPolicyActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivacyPolicyActivity target, Object source) {
    return new PrivacyPolicyBinding<>(target, finder, source);
  }
}
