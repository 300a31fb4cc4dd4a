package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of the detail view model.
 */
public final class AppPermissionDetailViewModelKeyProvider implements z8.a_2 {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getDetailViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached here.
        return u8.b_2.d(AppPermissionDetailViewModelKey.getDetailViewModelClassName());
    }
}
