/*
 * Holds one native ad's text, image and rating assets along with an AdChoices view, a video
 * controller and behaviour flags. Subclasses fill the fields through final setters and readers use
 * the matching getters. Nothing is validated, so an object field never set reads back as null
 * despite the annotations, while extras starts as an empty bundle. View tracking is the one
 * abstract step; click handling, untracking and media timing are overridable hooks that by default
 * do nothing or report zero.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public abstract class NativeAdMapper {

    private String headline;

    private List<NativeAd.Image> images;

    private String body;

    private NativeAd.Image icon;

    private String callToAction;

    private String advertiser;

    /**
     * A boxed Double, so an unset rating reads back as null rather than 0.0.
     */
    private Double starRating;

    private String store;

    private String price;

    private VideoController videoController;

    private View adChoicesContent;

    private View mediaView;

    private boolean overrideClickHandling;

    private boolean overrideImpressionRecording;

    private boolean overrideImageClickHandling;

    /**
     * Created with the object, so getExtras returns this same mutable bundle and callers can add
     * entries to it in place.
     */
    private Bundle extras = new Bundle();

    private Object mappedAdObject;

    private float mediaContentAspectRatio;

    /**
     * Paired with setOverrideClickHandling; both are plain flags read back by their getters, with
     * no effect inside this class.
     */
    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public final void setPrice(@RecentlyNonNull String price) {
        this.price = price;
    }

    public final void setStarRating(@RecentlyNonNull Double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(@RecentlyNonNull String store) {
        this.store = store;
    }

    /**
     * Receives a container view and two maps of views keyed by name; each subclass decides how to
     * watch them.
     */
    public abstract void trackViews(@RecentlyNonNull View view, @RecentlyNonNull Map<String, View> map, @RecentlyNonNull Map<String, View> map2);

    public void untrackView(@RecentlyNonNull View view) {
    }

    public final void setVideoController(@RecentlyNonNull VideoController videoController) {
        this.videoController = videoController;
    }

    /**
     * Stores any object as given; getMappedAdObject returns that same reference.
     */
    public final void setMappedAdObject(@RecentlyNonNull Object mappedAdObject) {
        this.mappedAdObject = mappedAdObject;
    }

    @RecentlyNonNull
    public final VideoController getVideoController() {
        return this.videoController;
    }

    public final void setAdChoicesContent(@RecentlyNonNull View adChoicesContent) {
        this.adChoicesContent = adChoicesContent;
    }

    @RecentlyNonNull
    public final View getAdChoicesContent() {
        return this.adChoicesContent;
    }

    @RecentlyNonNull
    public final Object getMappedAdObject() {
        return this.mappedAdObject;
    }

    /**
     * Unlike most getters this is not final, so a subclass may supply its own media view.
     */
    @RecentlyNonNull
    public View getMediaView() {
        return this.mediaView;
    }

    @RecentlyNonNull
    public final String getAdvertiser() {
        return this.advertiser;
    }

    @RecentlyNonNull
    public final String getBody() {
        return this.body;
    }

    @RecentlyNonNull
    public final String getCallToAction() {
        return this.callToAction;
    }

    /**
     * Returns 0, as getDuration does, unless a subclass overrides it.
     */
    public float getCurrentTime() {
        return 0.0f;
    }

    public float getDuration() {
        return 0.0f;
    }

    @RecentlyNonNull
    public final Bundle getExtras() {
        return this.extras;
    }

    @RecentlyNonNull
    public final String getHeadline() {
        return this.headline;
    }

    @RecentlyNonNull
    public final NativeAd.Image getIcon() {
        return this.icon;
    }

    @RecentlyNonNull
    public final List<NativeAd.Image> getImages() {
        return this.images;
    }

    public float getMediaContentAspectRatio() {
        return this.mediaContentAspectRatio;
    }

    public final boolean getOverrideClickHandling() {
        return this.overrideClickHandling;
    }

    public final boolean getOverrideImpressionRecording() {
        return this.overrideImpressionRecording;
    }

    @RecentlyNonNull
    public final String getPrice() {
        return this.price;
    }

    @RecentlyNonNull
    public final Double getStarRating() {
        return this.starRating;
    }

    @RecentlyNonNull
    public final String getStore() {
        return this.store;
    }

    /**
     * Default click handling is empty; a subclass overrides it to act on the clicked view.
     */
    public void handleClick(@RecentlyNonNull View view) {
    }

    public boolean getOverrideImageClickHandling() {
        return this.overrideImageClickHandling;
    }

    /**
     * Like untrackView and handleClick, a no-op until a subclass overrides it.
     */
    public void untrackViews() {
    }

    public final void setAdvertiser(@RecentlyNonNull String advertiser) {
        this.advertiser = advertiser;
    }

    public final void setBody(@RecentlyNonNull String body) {
        this.body = body;
    }

    public final void setCallToAction(@RecentlyNonNull String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setHeadline(@RecentlyNonNull String headline) {
        this.headline = headline;
    }

    public final void setIcon(@RecentlyNonNull NativeAd.Image icon) {
        this.icon = icon;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getImages.
     */
    public final void setImages(@RecentlyNonNull List<NativeAd.Image> images) {
        this.images = images;
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }
}
