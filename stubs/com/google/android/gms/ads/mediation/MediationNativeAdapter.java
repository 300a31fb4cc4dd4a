// Stand-in for com.google.android.gms.ads.mediation.MediationNativeAdapter of
// com.google.android.gms:play-services-ads (not served here): the native adapter type that
// ads.mediation names.
package com.google.android.gms.ads.mediation;

/**
 * This interface declares no methods, unlike the SDK's, through which a native ad is requested.
 */
public interface MediationNativeAdapter {
}
