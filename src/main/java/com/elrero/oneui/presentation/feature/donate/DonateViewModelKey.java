package com.elrero.oneui.presentation.feature.donate;

import helper.ViewModelKeyHelper;

import provider.ViewModelKeyProvider;

public final class DonateViewModelKey implements ViewModelKeyProvider {

  /**
   * The key comes from the class-name string, not from a Class object.
   */
  public static String viewModelKey() {
    return ViewModelKeyHelper.keyFor(DonateViewModelKeys.viewModelClassName());
  }
}
