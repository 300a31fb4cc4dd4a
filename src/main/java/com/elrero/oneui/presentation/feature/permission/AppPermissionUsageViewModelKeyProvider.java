package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of the usage view model.
 */
public final class AppPermissionUsageViewModelKeyProvider implements dagger.internal.Factory<String> {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getUsageViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppPermissionUsageViewModelKey.getUsageViewModelClassName());
    }

    @Override
    public String get() {
        return getUsageViewModelKey();
    }
}
