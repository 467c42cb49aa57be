// Plain stand-in for the Facebook Audience Network ad service (see README): no ad network is reached.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class StandInAd<L extends AdListener> implements Ad {
    static final String TAG = "FacebookAds";

    final String placementId;
    L listener;
    boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    /** Releases the ad: a load still running no longer answers. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** Answers after a short delay on the main looper, like a network round trip. */
    public void loadAd() {
        Log.i(TAG, "loadAd " + placementId);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = AdSettings.testMode;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        }, 300);
    }
}
