package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of {@link AppPermissionViewModel}.
 */
public final class AppPermissionViewModelKeyProvider implements z8.a_2 {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached.
        return u8.b_2.d(AppPermissionViewModelKey.getViewModelClassName());
    }
}
