// Stand-in for com.google.android.gms.ads.mediation.MediationBannerAdapter of
// com.google.android.gms:play-services-ads (not served here): the banner adapter type that
// ads.mediation names.
package com.google.android.gms.ads.mediation;

/**
 * This interface declares no methods, unlike the SDK's, through which a banner ad is requested and
 * its view fetched.
 */
public interface MediationBannerAdapter {
}
