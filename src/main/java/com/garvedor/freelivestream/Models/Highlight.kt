/*
 * Holds the eight texts of one highlights row, which MainActivity fills from the JSON keys of the
 * same names.
 */
package com.garvedor.freelivestream.Models

data class Highlight(
        val teamOneName: String,
        val teamTwoName: String,
        val matchStream: String,
        val leagueName: String,
        val teamOneIcon: String,
        val teamTwoIcon: String,
        val date: String,
        val leagueIcon: String
)
