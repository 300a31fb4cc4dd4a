/*
 * Declares one method, getVideoController, which returns an mw instance.
 */
package ads.mediation;

import com.google.android.gms.internal.ads.mw;

public interface VideoControllerProvider {
    mw getVideoController();
}
