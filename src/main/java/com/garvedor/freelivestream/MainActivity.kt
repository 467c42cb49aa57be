/*
 * Builds the highlights screen when the activity is created. It parses the raw highlights JSON
 * array, turns each object into either an Ad row or a Highlight, and shows the list in a vertical
 * RecyclerView through HighlightsAdapter.
 */
package com.garvedor.freelivestream

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvedor.freelivestream.Adapters.HighlightsAdapter
import com.garvedor.freelivestream.Models.Ad
import com.garvedor.freelivestream.Models.Highlight
import com.garvedor.freelivestream.Utils.AppPreferences
import org.json.JSONArray

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // use closes the resource stream after reading; a file that is not a JSON array throws,
        // and creation fails.
        val json = JSONArray(resources.openRawResource(R.raw.highlights).bufferedReader().use { it.readText() })
        val rows = (0 until json.length()).map { i ->
            val row = json.getJSONObject(i)
            // optBoolean gives false for a missing key, so only objects with a true ad flag become
            // ad rows; every other object must hold all eight strings, or getString throws.
            if (row.optBoolean("ad")) Ad() else Highlight(
                    row.getString("teamOneName"), row.getString("teamTwoName"), row.getString("matchStream"),
                    row.getString("leagueName"), row.getString("teamOneIcon"), row.getString("teamTwoIcon"),
                    row.getString("date"), row.getString("leagueIcon"))
        }

        val list = findViewById<RecyclerView>(R.id.highlights_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = HighlightsAdapter(this, AppPreferences(this), null, rows)
    }
}
