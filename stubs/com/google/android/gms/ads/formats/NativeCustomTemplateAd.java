// Stand-in for com.google.android.gms.ads.formats.NativeCustomTemplateAd of
// com.google.android.gms:play-services-ads (not served here): the custom template ad type that
// ads.mediation names.
package com.google.android.gms.ads.formats;

/**
 * This interface is empty here, while the SDK's interface gives the template's text and image
 * assets and records clicks and impressions.
 */
public interface NativeCustomTemplateAd {
}
