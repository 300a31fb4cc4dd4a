package ads.mediation;

import androidx.annotation.RecentlyNonNull;

import java.util.Map;

@Deprecated
public interface MediationNativeRequest extends MediationAdRequest {
    @Deprecated
    @RecentlyNonNull
    d3.e_2 getNativeAdOptions();

    @RecentlyNonNull
    Map<String, Boolean> getTargetingFlags();

    /**
     * Unlike the other getters, video options carry no non-null annotation, so callers should
     * allow null.
     */
    o3.c_2 getVideoOptions();

    boolean isNativeAdRequested();

    boolean isVideoAdRequested();
}
