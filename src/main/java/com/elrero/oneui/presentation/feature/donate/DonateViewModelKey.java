/*
 * Dagger factory that supplies the fully qualified DonateViewModel class name as a String key and
 * throws if that name is null.
 */
package com.elrero.oneui.presentation.feature.donate;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class DonateViewModelKey implements Factory<String> {

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DonateViewModelKeys.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
