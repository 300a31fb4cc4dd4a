/*
 * Hook the Hilt base uses to inject a PermissionDetailFragment instance.
 */
package com.elrero.oneui.presentation.feature.dashboard;

public interface PermissionDetailFragmentEntryPoint {
  void injectFragment(PermissionDetailFragment fragment);
}
