/*
 * Static helper that writes the given BillingDataSource straight into the fragment's
 * billingDataSource field, with no null check on either argument.
 */
package com.elrero.oneui.presentation.feature.donate;

import com.elrero.oneui.presentation.feature.donate.billing.BillingDataSource;

public final class DonateFragmentMembersInjector {
  public static void setBillingDataSource(DonateFragment instance,
      BillingDataSource billingDataSource) {
    instance.billingDataSource = billingDataSource;
  }
}
