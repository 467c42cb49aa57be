/*
 * Checks when the watch button shows an interstitial ad. A ready ad shows at once and is used up,
 * and a tap during a load waits behind the Loading dialog. A failed load closes that dialog and
 * lets the next tap retry, and with ads off nothing loads or shows.
 */
package com.garvedor.freelivestream

import com.facebook.ads.AdSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /**
     * Each count reads the log lines written on loadAd, and on each show that finds an ad loaded.
     */
    private fun loads() = logged("FacebookAds", "loadAd YOUR_FB_INTERSTITIAL_PLACEMENT_ID")
    private fun shown() = logged("FacebookAds", "show YOUR_FB_INTERSTITIAL_PLACEMENT_ID")

    @Test
    fun readyAdIsShownAtOnceAndTheNextTapLoadsAFreshOne() {
        val activity = Host.start(testAds = true)
        // Lets the load made at start answer, so the ad is ready before the tap.
        waitForAds()
        activity.tapWatch(0)
        assertEquals(1, shown())
        assertNull(activity.dialog("Loading"))

        // show cleared the loaded flag, so this tap starts a second load and waits for it.
        activity.tapWatch(0)
        assertNotNull(activity.dialog("Loading"))
        assertEquals(2, loads())
        waitForAds()
        assertEquals(2, shown())
        assertNull(activity.dialog("Loading"))
    }

    @Test
    fun tapWhileTheFirstLoadRunsWaitsForIt() {
        val activity = Host.start(testAds = true)
        activity.tapWatch(0)
        assertNotNull(activity.dialog("Loading"))
        assertEquals(0, shown())
        waitForAds()
        assertEquals(1, shown())
        assertNull(activity.dialog("Loading"))
    }

    @Test
    fun noFillDismissesTheDialogAndTheNextTapLoadsAgain() {
        // Test ads are off, so the load made at start fails with no fill.
        val activity = Host.start()
        activity.tapWatch(0)
        waitForAds()
        assertNull(activity.dialog("Loading"))

        // Only loads that answer after this call fill.
        AdSettings.setTestMode(true)
        activity.tapWatch(0)
        assertNotNull(activity.dialog("Loading"))
        assertEquals(2, loads())
        waitForAds()
        assertEquals(1, shown())
        assertNull(activity.dialog("Loading"))
    }

    @Test
    fun adsOffLoadAndShowNoAd() {
        val activity = Host.start(showAds = false, testAds = true)
        waitForAds()
        activity.tapWatch(0)
        waitForAds()
        assertEquals(0, loads())
        assertEquals(0, shown())
        assertNull(activity.dialog("Loading"))
        // With ads off, the tap goes straight to the disclaimer, and the view event is still
        // logged once.
        assertNotNull(activity.dialog("Disclaimer"))
        assertEquals(1, logged("FacebookSDK.AppEvents", "Highlight Views"))
    }
}
