/*
 * Describes a banner ad for mediation by handing the context, data string, parameter and extras
 * bundles, flag, location, two tags, label and extra data to the superclass constructor.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.internal.ads.b10;

public class BannerAdConfiguration extends MediationAdConfiguration {
    public BannerAdConfiguration(Context context, String data, Bundle parameters, Bundle extras, boolean flag, Location location, int firstTag, int secondTag, String label, String extraData, b10 options) {
        super(context, data, parameters, extras, flag, location, firstTag, secondTag, label, extraData);
    }
}
