// Stand-in for com.google.android.gms.ads.MobileAds of com.google.android.gms:play-services-ads
// (not served here): the ads service is a host service that is not part of this build, so starting
// it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
