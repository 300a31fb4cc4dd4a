package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of the detail view model.
 */
public final class AppPermissionDetailViewModelKeyProvider implements dagger.internal.Factory<String> {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getDetailViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppPermissionDetailViewModelKey.getDetailViewModelClassName());
    }

    @Override
    public String get() {
        return getDetailViewModelKey();
    }
}
