package com.elrero.oneui.presentation.feature.permission;

/**
 * Fragment Injector: injection into {@link AppPermissionDetailFragment}
 */
public interface AppPermissionDetailInjector {
  /**
   * Called at most once per fragment instance, from injectIfNeeded in the base class.
   */
  void inject(AppPermissionDetailFragment fragment);
}
