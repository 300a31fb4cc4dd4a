package com.elrero.oneui.presentation.feature.dashboard;

import u8.b_2;

import z8.a_2;

/**
 * Provides the map key for DashboardViewModel.
 */
public final class DashboardViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key follows the class-name string, so it changes whenever that string does.
    return b_2.d(
        DashboardViewModelName.getViewModelClassName());
  }
}
