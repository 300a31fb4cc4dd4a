// Stand-in for com.google.android.gms.internal.ads.b10 of com.google.android.gms:play-services-ads
// (not served here): an SDK-internal type, kept under the name ads.mediation uses for it (banner
// options).
package com.google.android.gms.internal.ads;

public class b10 {
}
