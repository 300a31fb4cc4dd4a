/*
 * Receives a deprecated interstitial adapter's events for load success, load failure, opening and
 * closing, each with the reporting adapter as its first argument.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface MediationInterstitialListener {
    void onAdClosed(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdFailedToLoad(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter, @RecentlyNonNull AdError error);

    /**
     * Deprecated failure variant that passes a bare integer code where onAdFailedToLoad passes an
     * AdError.
     */
    @Deprecated
    void onAdFailedToLoadCode(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter, int errorCode);

    void onAdLoaded(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);

    void onAdOpened(@RecentlyNonNull MediationInterstitialAdapter mediationInterstitialAdapter);
}
