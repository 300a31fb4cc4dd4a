package com.elrero.oneui.presentation.feature.permission;

/**
 * Holds the class name of {@link AppPermissionViewModel}, used as its Hilt key.
 */
public final class AppPermissionViewModelKey {
    public static String getViewModelClassName() {
        // A literal, so renaming or moving the view model class won't update it.
        return "com.elrero.oneui.presentation.feature.permission.AppPermissionViewModel";
    }
}
