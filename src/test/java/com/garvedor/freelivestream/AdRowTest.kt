/*
 * Checks the native-ad row of the highlights list. With test ads on, row 2 gets one ad view
 * holding the ad's texts and an options view, and a click reaches the ad's listener. Rebinding,
 * and two ad rows at once, still leave one ad view per row, and a failed load leaves the row
 * empty.
 */
package com.garvedor.freelivestream

import android.view.ViewGroup
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.garvedor.freelivestream.Adapters.HighlightsAdapter
import com.garvedor.freelivestream.Models.Ad
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRowTest {

    @Test
    fun loadedNativeAdIsLaidIntoTheAdRow() {
        val activity = Host.start(testAds = true)
        activity.list()
        waitForAds()
        // Position 2 is the ad row of the data file; it is a NativeAdLayout whether or not an ad
        // has filled it.
        val row = activity.row(2) as NativeAdLayout
        // Exactly one child, the ad view added once the load answers.
        assertEquals(1, row.childCount)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Test ad", "Test ads are on", "This is a test ad; no ad network is reached.", "Sponsored", "Learn more"),
                listOf(R.id.native_ad_title, R.id.native_ad_social_context, R.id.native_ad_body,
                        R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action).map(::text))
        val choices = row.findViewById<ViewGroup>(R.id.ad_choices_container)
        assertEquals(1, choices.childCount)
        assertTrue(choices.getChildAt(0) is AdOptionsView)

        // The call to action is among the views registered for clicks, so its listener calls
        // onAdClicked, which the test expects to be logged once.
        row.findViewById<TextView>(R.id.native_ad_call_to_action).performClick()
        assertEquals(1, logged("ContentValues", "Native ad clicked!"))
    }

    @Test
    fun reboundAndConcurrentAdRowsEachHoldOneAd() {
        val activity = Host.start(testAds = true)
        val adapter = activity.list().adapter as HighlightsAdapter
        adapter.gameList = listOf(Ad(), Ad())
        // The second pass rebinds the same rows; a count above 1 in any row would mean an ad view
        // was stacked on the earlier one.
        repeat(2) {
            adapter.notifyDataSetChanged()
            activity.list()
            waitForAds()
            assertEquals(listOf(1, 1), (0..1).map { (activity.row(it) as NativeAdLayout).childCount })
        }
    }

    @Test
    fun failedNativeAdLeavesTheAdRowEmpty() {
        val activity = Host.start()
        activity.list()
        waitForAds()
        // Test ads are off, so the load fails with no fill and nothing is added to the row.
        assertEquals(0, (activity.row(2) as NativeAdLayout).childCount)
    }
}
