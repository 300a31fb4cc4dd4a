/*
 * Base for ad configurations, built from a context, two strings, two bundles, a flag, an optional
 * location, two ints and two more strings; the constructor body is empty, so nothing is stored.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

/**
 * The base of the ad configurations; it takes the request values that they hand on.
 */
public class MediationAdConfiguration {

    public MediationAdConfiguration(@RecentlyNonNull Context context, @RecentlyNonNull String data, @RecentlyNonNull Bundle parameters, @RecentlyNonNull Bundle extras, boolean flag, Location location, int firstTag, int secondTag, @RecentlyNonNull String label, @RecentlyNonNull String extraData) {
    }
}
