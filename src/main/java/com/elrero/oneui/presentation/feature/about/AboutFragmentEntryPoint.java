/*
 * Injection hook the Hilt base class calls once to inject AboutFragment.
 */
package com.elrero.oneui.presentation.feature.about;

public interface AboutFragmentEntryPoint {
  void injectFragment(AboutFragment fragment);
}
