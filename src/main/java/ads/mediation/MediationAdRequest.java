/*
 * Declares the request details a deprecated mediation adapter can query, such as keywords,
 * location and gender, plus test-mode and family-design flags; several getters are themselves
 * deprecated.
 */
package ads.mediation;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface MediationAdRequest {
    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @RecentlyNonNull
    Set<String> getKeywords();

    int getGender();

    @RecentlyNonNull
    Location getLocation();

    @Deprecated
    int getTagForChildDirectedTreatment();

    @Deprecated
    boolean isTesting();

    boolean isDesignedForFamilies();
}
