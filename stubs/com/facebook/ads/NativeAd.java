// Plain stand-in for the Facebook Audience Network ad service (see README): no ad network is reached.
// A filled native ad is a test ad, and its texts say so.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class NativeAd extends StandInAd<NativeAdListener> {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Ignores the media view in this stub; the real Audience Network ad renders its image or video
     * into it.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickable) {
        registerViewForInteraction(view, iconView, clickable);
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickable) {
        for (View v : clickable) {
            v.setOnClickListener(clicked -> {
                if (listener != null) listener.onAdClicked(this);
            });
            clickableViews.add(v);
        }
    }

    public void unregisterView() {
        for (View v : clickableViews) v.setOnClickListener(null);
        clickableViews.clear();
    }

    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdBodyText() {
        return "This is a test ad; no ad network is reached.";
    }

    public String getAdSocialContext() {
        return "Test ads are on";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
