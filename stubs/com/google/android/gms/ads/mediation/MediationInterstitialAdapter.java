// Stand-in for com.google.android.gms.ads.mediation.MediationInterstitialAdapter of
// com.google.android.gms:play-services-ads (not served here): the interstitial adapter type that
// ads.mediation names.
package com.google.android.gms.ads.mediation;

/**
 * This interface declares no methods, unlike the SDK's, through which an interstitial ad is
 * requested and shown.
 */
public interface MediationInterstitialAdapter {
}
