package com.elrero.oneui.presentation.feature.permission;

/**
 * Provides the Hilt key of {@link AppPermissionViewModel}.
 */
public final class AppPermissionViewModelKeyProvider implements dagger.internal.Factory<String> {

    /**
     * Returns the key of this view model class.
     *
     * @return key
     */
    public static String getViewModelKey() {
        // Recomputed from the class name on every call; nothing is cached.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppPermissionViewModelKey.getViewModelClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
