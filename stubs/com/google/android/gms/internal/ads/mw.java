// Stand-in for com.google.android.gms.internal.ads.mw of com.google.android.gms:play-services-ads
// (not served here): an SDK-internal type, kept under the name ads.mediation uses for it (a video
// controller).
package com.google.android.gms.internal.ads;

public class mw {
}
