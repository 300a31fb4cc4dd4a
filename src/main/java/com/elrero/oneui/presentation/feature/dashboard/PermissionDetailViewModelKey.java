/*
 * Yields the PermissionDetailViewModel class name as a string; Dagger's not-null precondition
 * guards it, and Factory.get returns the same static value.
 */
package com.elrero.oneui.presentation.feature.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the map key for PermissionDetailViewModel.
 */
public final class PermissionDetailViewModelKey implements Factory<String> {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(
        PermissionDetailViewModelName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
