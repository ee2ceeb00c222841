/*
 * Connects ButterKnife to AppManagerActivity: bind passes the target, finder and source to
 * AppManagerActivityBinding and returns it as the Unbinder.
 */
package com.dravetra.speedbooster.clean.feature.appmanager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AppManagerActivityBinding;

public final class AppManagerActivity_ViewBinder implements ViewBinder<AppManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, AppManagerActivity target, Object source) {
    return new AppManagerActivityBinding<>(target, finder, source);
  }
}
