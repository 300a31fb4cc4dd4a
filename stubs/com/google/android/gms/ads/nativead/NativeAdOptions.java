// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions of
// com.google.android.gms:play-services-ads (not served here): the native ad options type that
// ads.mediation names.
package com.google.android.gms.ads.nativead;

/**
 * This class is empty here, while the SDK's class is made through a Builder and holds native ad
 * request settings.
 */
public final class NativeAdOptions {
}
