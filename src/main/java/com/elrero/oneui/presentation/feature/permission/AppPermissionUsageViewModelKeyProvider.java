package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of the usage view model.
 */
public final class AppPermissionUsageViewModelKeyProvider implements z8.a_2 {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getUsageViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached here.
        return u8.b_2.d(AppPermissionUsageViewModelKey.getUsageViewModelClassName());
    }
}
