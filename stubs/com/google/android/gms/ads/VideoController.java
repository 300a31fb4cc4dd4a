// Stand-in for com.google.android.gms.ads.VideoController of
// com.google.android.gms:play-services-ads (not served here): the video controller type that
// ads.mediation names.
package com.google.android.gms.ads;

/**
 * This class is empty here, while the SDK's VideoController plays, pauses and mutes an ad's video.
 */
public final class VideoController {
}
