// Plain stand-in for the Facebook Audience Network ad service (see README): no ad network is reached.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i(TAG, "show " + placementId);
        if (listener != null) listener.onInterstitialDisplayed(this);
    }
}
