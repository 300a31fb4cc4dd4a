// Stand-in for com.google.android.gms.ads.AdSize of com.google.android.gms:play-services-ads (not
// served here): the ad size type that ads.mediation names.
package com.google.android.gms.ads;

/**
 * This class is empty here, while the SDK's AdSize has the standard size constants and width and
 * height getters.
 */
public class AdSize {
}
