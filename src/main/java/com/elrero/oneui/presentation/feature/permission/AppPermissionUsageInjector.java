package com.elrero.oneui.presentation.feature.permission;

/**
 * Fragment Injector: injection into {@link AppPermissionUsageFragment}
 */
public interface AppPermissionUsageInjector {
  /**
   * Called at most once per fragment instance, from injectIfNeeded in the base class.
   */
  void inject(AppPermissionUsageFragment fragment);
}
