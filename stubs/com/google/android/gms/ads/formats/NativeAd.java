// Stand-in for com.google.android.gms.ads.formats.NativeAd of
// com.google.android.gms:play-services-ads (not served here): the native ad type whose nested Image
// type ads.mediation names.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    /**
     * This class is empty here, while the SDK's Image gives the drawable, URI and scale of an ad
     * image.
     */
    public abstract static class Image {
    }
}
