/*
 * Checks the watch flow without test ads. Tapping a row opens the Disclaimer dialog with that
 * row's link and logs one view event per tap. The positive button starts a view intent for the
 * link and closes the dialog, while cancel only closes it.
 */
package com.garvedor.freelivestream

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WatchHighlightsTest {

    /**
     * Clicks a button of the AlertDialog held by the Disclaimer fragment, then idles so the
     * dismissal takes effect.
     */
    private fun MainActivity.clickDisclaimer(button: Int) {
        ((dialog("Disclaimer") as DialogFragment).dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    /**
     * Matches the event name inside the JSON that the SDK logs for each app event.
     */
    private fun events() = logged("FacebookSDK.AppEvents", "\"_eventName\":\"Highlight Views\"")

    @Test
    fun watchOpensTheTappedRowsLinkAndEveryTapLogsItsEvent() {
        val activity = Host.start()
        activity.tapWatch(1)
        assertEquals("https://streams.example/real-madrid-sevilla", activity.dialog("Disclaimer")!!.requireArguments().getString("link"))
        assertEquals(1, events())

        activity.clickDisclaimer(DialogInterface.BUTTON_POSITIVE)
        // Robolectric records started activities instead of launching them; null means none was
        // started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://streams.example/real-madrid-sevilla", started.dataString)
        assertNull(activity.dialog("Disclaimer"))

        activity.tapWatch(1)
        assertEquals(2, events())
    }

    @Test
    fun cancelClosesTheDisclaimerAndStartsNothing() {
        val activity = Host.start()
        activity.tapWatch(0)
        activity.clickDisclaimer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(activity.dialog("Disclaimer"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
