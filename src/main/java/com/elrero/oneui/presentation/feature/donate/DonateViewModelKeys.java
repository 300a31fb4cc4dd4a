/*
 * Returns the fully qualified DonateViewModel class name as a constant string.
 */
package com.elrero.oneui.presentation.feature.donate;

public final class DonateViewModelKeys {
  public static String viewModelClassName() {
    return "com.elrero.oneui.presentation.feature.donate.DonateViewModel";
  }
}
