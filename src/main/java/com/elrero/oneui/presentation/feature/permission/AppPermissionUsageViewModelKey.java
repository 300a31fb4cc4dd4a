package com.elrero.oneui.presentation.feature.permission;

/**
 * Holds the class name of the usage view model, used as its Hilt key.
 */
public final class AppPermissionUsageViewModelKey {
    public static String getUsageViewModelClassName() {
        // A literal, so renaming or moving the view model class won't update it.
        return "com.elrero.oneui.presentation.feature.permission.AppPermissionUsageViewModel";
    }
}
