package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

/**
 * The request values every ad configuration carries, kept as given and read back through getters.
 */
public class MediationAdConfiguration {

    private final Context context;

    private final String data;

    private final Bundle parameters;

    private final Bundle extras;

    private final boolean flag;

    private final Location location;

    private final int firstTag;

    private final int secondTag;

    private final String label;

    private final String extraData;

    public MediationAdConfiguration(@RecentlyNonNull Context context, @RecentlyNonNull String data, @RecentlyNonNull Bundle parameters, @RecentlyNonNull Bundle extras, boolean flag, Location location, int firstTag, int secondTag, @RecentlyNonNull String label, @RecentlyNonNull String extraData) {
        this.context = context;
        this.data = data;
        this.parameters = parameters;
        this.extras = extras;
        this.flag = flag;
        this.location = location;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        this.label = label;
        this.extraData = extraData;
    }

    @RecentlyNonNull
    public Context getContext() {
        return this.context;
    }

    @RecentlyNonNull
    public String getData() {
        return this.data;
    }

    @RecentlyNonNull
    public Bundle getParameters() {
        return this.parameters;
    }

    @RecentlyNonNull
    public Bundle getExtras() {
        return this.extras;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public Location getLocation() {
        return this.location;
    }

    public int getFirstTag() {
        return this.firstTag;
    }

    public int getSecondTag() {
        return this.secondTag;
    }

    @RecentlyNonNull
    public String getLabel() {
        return this.label;
    }

    @RecentlyNonNull
    public String getExtraData() {
        return this.extraData;
    }
}
