/*
 * Hook through which the Hilt component injects a DashboardFragment.
 */
package com.elrero.oneui.presentation.feature.dashboard;

public interface DashboardFragmentEntryPoint {
  void injectFragment(DashboardFragment fragment);
}
