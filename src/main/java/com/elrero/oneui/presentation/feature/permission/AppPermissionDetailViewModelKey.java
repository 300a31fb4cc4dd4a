package com.elrero.oneui.presentation.feature.permission;

/**
 * Holds the class name of the detail view model, used as its Hilt key.
 */
public final class AppPermissionDetailViewModelKey {
    public static String getDetailViewModelClassName() {
        // A literal, so renaming or moving the view model class won't update it.
        return "com.elrero.oneui.presentation.feature.permission.AppPermissionDetailViewModel";
    }
}
