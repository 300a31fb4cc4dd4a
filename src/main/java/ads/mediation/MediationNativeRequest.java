/*
 * Extends the mediation request with native settings: options in both the older formats type and
 * the newer nativead type, named boolean targeting flags, and whether native or video ads were
 * asked for.
 */
package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import java.util.Map;

@Deprecated
public interface MediationNativeRequest extends MediationAdRequest {
    @Deprecated
    @RecentlyNonNull
    com.google.android.gms.ads.formats.NativeAdOptions getNativeAdOptions();

    @RecentlyNonNull
    Map<String, Boolean> getTargetingFlags();

    com.google.android.gms.ads.nativead.NativeAdOptions getVideoOptions();

    boolean isNativeAdRequested();

    boolean isVideoAdRequested();
}
