package com.elrero.oneui.presentation.feature.permission;

/**
 * Fragment Injector: injection into {@link AppPermissionFragment}
 */
public interface AppPermissionFragmentInjector {
  /**
   * Called at most once per fragment instance, from injectIfNeeded in the base class.
   */
  void inject(AppPermissionFragment fragment);
}
