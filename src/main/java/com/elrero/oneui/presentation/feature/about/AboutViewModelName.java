package com.elrero.oneui.presentation.feature.about;

/**
 * Holds the class name of AboutViewModel.
 */
public final class AboutViewModelName {
  /**
   * Returns the fully qualified name of the AboutViewModel class.
   */
  public static String getViewModelClassName() {
    // Must equal AboutViewModel's fully qualified name; moving or renaming that class requires
    // updating this string.
    return "com.elrero.oneui.presentation.feature.about.AboutViewModel";
  }
}
