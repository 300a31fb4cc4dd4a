/*
 * Component contract whose single method injects dependencies into a DonateFragment instance.
 */
package com.elrero.oneui.presentation.feature.donate;

public interface DonateFragmentComponent {
  void inject(DonateFragment instance);
}
