/*
 * Reads the show-ads switch from the app's private shared preferences; a missing key counts as
 * true, so ads are on by default.
 */
package com.garvedor.freelivestream.Utils

import android.content.Context

class AppPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun shouldShowAds(): Boolean = preferences.getBoolean(SHOW_ADS, true)

    companion object {
        const val PREFERENCES = "app_preferences"
        const val SHOW_ADS = "show_ads"
    }
}
