/*
 * Receives a deprecated banner adapter's lifecycle events, from load success or failure with an
 * AdError to opening, closing and clicks. Every callback passes the adapter that raised it as its
 * first argument.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface MediationBannerListener {
    void onAdClicked(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter);

    void onAdClosed(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter);

    void onAdFailedToLoad(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter, @RecentlyNonNull AdError error);

    void onAdLoaded(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter);

    void onAdOpened(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter);

    /**
     * An app event arrives as a name together with a data string.
     */
    void onAppEvent(@RecentlyNonNull MediationBannerAdapter mediationBannerAdapter, @RecentlyNonNull String name, @RecentlyNonNull String data);
}
