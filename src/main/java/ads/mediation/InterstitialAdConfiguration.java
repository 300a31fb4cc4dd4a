/*
 * Describes an interstitial ad for mediation; the constructor passes the context, data string,
 * both bundles, flag, location, two tags, label and extra data in order to the superclass
 * constructor, and arguments marked RecentlyNonNull must not be null.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

public class InterstitialAdConfiguration extends MediationAdConfiguration {
    public InterstitialAdConfiguration(@RecentlyNonNull Context context, @RecentlyNonNull String data, @RecentlyNonNull Bundle parameters, @RecentlyNonNull Bundle extras, boolean flag, Location location, int firstTag, int secondTag, @RecentlyNonNull String label, AdSize format, @RecentlyNonNull String extraData) {
        super(context, data, parameters, extras, flag, location, firstTag, secondTag, label, extraData);
    }
}
