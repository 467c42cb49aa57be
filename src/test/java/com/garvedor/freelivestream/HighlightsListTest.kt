/*
 * Checks the rows built from the raw data file: four rows with their texts in order and an ad row
 * at position 2, and the icon URLs each highlight row hands to Picasso. It also checks that
 * replacing the adapter's gameList and notifying the adapter changes what is shown.
 */
package com.garvedor.freelivestream

import android.widget.TextView
import com.facebook.ads.NativeAdLayout
import com.garvedor.freelivestream.Adapters.HighlightsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HighlightsListTest {

    /**
     * Reads the text of a view inside the bound row, and throws if that row has no view with the
     * id.
     */
    private fun MainActivity.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    @Test
    fun startShowsTheDataFileRows() {
        val activity = Host.start()
        // Three highlights and one ad row, read from the same file that MainActivity parses.
        assertEquals(4, activity.list().adapter!!.itemCount)
        assertEquals(listOf("Arsenal", "Chelsea", "Premier League", "2026-12-12"), listOf(
                activity.text(0, R.id.team_one_name), activity.text(0, R.id.team_two_name),
                activity.text(0, R.id.league_name), activity.text(0, R.id.date)))
        assertEquals("Sevilla", activity.text(1, R.id.team_two_name))
        assertTrue(activity.row(2) is NativeAdLayout)
        assertEquals("Serie A", activity.text(3, R.id.league_name))
    }

    @Test
    fun highlightRowAsksForItsThreeIcons() {
        val activity = Host.start()
        activity.list()
        val base = "http://images.example/app/public/"
        // Row 0 is bound first, so its team one, team two and league icons are the first three
        // requests, in that order.
        assertEquals(listOf("arsenal.png", "chelsea.png", "premier-league.png").map { base + it },
                Host.imageRequests.take(3))
        // The requests of later rows may come in any order, so only membership is checked for row
        // 3.
        assertTrue(Host.imageRequests.containsAll(listOf(base + "inter.png", base + "napoli.png", base + "serie-a.png")))
    }

    @Test
    fun rowsFollowAnAssignedGameList() {
        val activity = Host.start()
        val adapter = activity.list().adapter as HighlightsAdapter
        adapter.gameList = adapter.gameList.subList(0, 2)
        adapter.notifyDataSetChanged()
        // list() lays the list out again, which applies the change; childCount counts the bound
        // rows.
        assertEquals(2, activity.list().childCount)
        assertEquals("Real Madrid", activity.text(1, R.id.team_one_name))
    }
}
