package com.elrero.oneui.presentation.feature.dashboard;

/**
 * Holds the class name of DashboardViewModel.
 */
public final class DashboardViewModelName {
  /**
   * Returns the fully qualified name of the DashboardViewModel class.
   */
  public static String getViewModelClassName() {
    // Must equal DashboardViewModel's fully qualified name; moving or renaming that class requires
    // updating this string.
    return "com.elrero.oneui.presentation.feature.dashboard.DashboardViewModel";
  }
}
