/*
 * Supplies the AboutViewModel class name as a string, failing with NullPointerException if absent;
 * get and the static getViewModelKey return the same value.
 */
package com.elrero.oneui.presentation.feature.about;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Provides the map key for AboutViewModel.
 */
public final class AboutViewModelKey implements Factory<String> {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(
        AboutViewModelName.getViewModelClassName());
  }

  @Override
  public String get() {
    return getViewModelKey();
  }
}
