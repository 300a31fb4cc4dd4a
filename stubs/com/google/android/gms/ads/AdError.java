// Stand-in for com.google.android.gms.ads.AdError of com.google.android.gms:play-services-ads (not
// served here): the error type that ads.mediation names.
package com.google.android.gms.ads;

/**
 * This class is empty here, while the SDK's AdError carries an error code, a message and a domain.
 */
public class AdError {
}
