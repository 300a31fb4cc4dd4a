/*
 * Receives events from a deprecated native adapter, each naming that adapter first; unlike the
 * banner and interstitial listeners, some callbacks also carry ad content.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;

@Deprecated
public interface MediationNativeListener {
    void onAdClicked(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter);

    void onAdClosed(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter);

    void onAdFailedToLoad(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull AdError error);

    /**
     * Impressions are reported together with a custom template ad.
     */
    void onAdImpression(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull NativeCustomTemplateAd nativeAd);

    void onAdLeftApplication(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter);

    /**
     * A successful load hands over a NativeAdMapper holding the ad's assets.
     */
    void onAdLoaded(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull NativeAdMapper nativeAdMapper);

    void onAdOpened(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter);

    /**
     * App events carry a custom template ad and a single text string rather than a name and data
     * pair.
     */
    void onAppEvent(@RecentlyNonNull MediationNativeAdapter mediationNativeAdapter, @RecentlyNonNull NativeCustomTemplateAd nativeAd, @RecentlyNonNull String text);
}
