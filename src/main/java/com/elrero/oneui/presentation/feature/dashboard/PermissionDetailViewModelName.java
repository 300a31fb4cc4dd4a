package com.elrero.oneui.presentation.feature.dashboard;

/**
 * Holds the class name of PermissionDetailViewModel.
 */
public final class PermissionDetailViewModelName {
  /**
   * Returns the fully qualified name of the PermissionDetailViewModel class.
   */
  public static String getViewModelClassName() {
    // Must equal PermissionDetailViewModel's fully qualified name; moving or renaming that class
    // requires updating this string.
    return "com.elrero.oneui.presentation.feature.dashboard.PermissionDetailViewModel";
  }
}
