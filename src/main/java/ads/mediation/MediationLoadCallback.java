package ads.mediation;

import androidx.annotation.RecentlyNonNull;

/**
 * Only load failure is reported here, and neither type parameter appears in a method.
 */
public interface MediationLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onAdFailedToLoad(@RecentlyNonNull b3.a_2 error);
}
