/*
 * Declares the one callback a mediation load uses to report failure with an AdError.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdError;

public interface MediationLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onAdFailedToLoad(@RecentlyNonNull AdError error);
}
