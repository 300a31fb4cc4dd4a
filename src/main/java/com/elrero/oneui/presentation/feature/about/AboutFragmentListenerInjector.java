package com.elrero.oneui.presentation.feature.about;

import listener.AboutListener;

/**
 * Sets the injected listener on an AboutFragment.
 */
public final class AboutFragmentListenerInjector {
  public static void setListener(AboutFragment receiver, AboutListener listener) {
    // Until this has run, AboutFragment.getListener throws on access.
    receiver.listener = listener;
  }
}
