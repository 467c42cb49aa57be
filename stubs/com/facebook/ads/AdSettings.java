// Plain stand-in for the Facebook Audience Network ad service (see README): no ad network is reached.
// Every request fails with AdError.NO_FILL, unless a test's own call turns test ads on.
package com.facebook.ads;

public class AdSettings {
    static boolean testMode;

    public static void setTestMode(boolean testMode) {
        AdSettings.testMode = testMode;
    }
}
