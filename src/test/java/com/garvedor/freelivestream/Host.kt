/*
 * Sets up each test's app. Host is installed as Picasso's singleton request transformer and
 * handler, so it records every image URL and loads no image; it also keeps the Facebook SDK's
 * background work from running while logging its app events. start resets the recorded URLs,
 * chooses whether ad loads fill, stores the show-ads preference, runs the Facebook init provider
 * and brings MainActivity up. The top-level helpers lay out the list, reach rows and fragments,
 * click watch buttons, run or advance the main looper and count log lines.
 */
package com.garvedor.freelivestream

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.ads.AdSettings
import com.facebook.internal.FacebookInitProvider
import com.garvedor.freelivestream.Utils.AppPreferences
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Does the host's part of the app's start under Robolectric (the Facebook SDK's init provider), and
 * answers the app's image requests here, recording their URLs.
 */
object Host : RequestHandler(), Picasso.RequestTransformer {
    /**
     * Filled in the order Picasso issues requests and cleared by start, so it holds only the
     * current test's URLs.
     */
    val imageRequests = mutableListOf<String>()

    init {
        Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication())
                .requestTransformer(this).addRequestHandler(this).build())
        // An executor whose execute does nothing, so any work the SDK hands to it never runs.
        FacebookSdk.setExecutor { }
        // Debug mode together with app-events logging makes the SDK write its events to the log,
        // where the logged helper finds them.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    override fun transformRequest(request: Request) = request.also { imageRequests += it.uri.toString() }
    /**
     * Claims every request, so image URLs are answered here instead of being fetched.
     */
    override fun canHandleRequest(data: Request) = true
    /**
     * Gives no image back, so each request ends without a bitmap.
     */
    override fun load(request: Request, networkPolicy: Int): Result? = null

    fun start(showAds: Boolean = true, testAds: Boolean = false): MainActivity {
        imageRequests.clear()
        // Read when a pending ad load answers, so the choice applies to every load answering after
        // this call.
        AdSettings.setTestMode(testAds)
        // commit writes synchronously, so the activity built below reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.PREFERENCES, 0)
                .edit().putBoolean(AppPreferences.SHOW_ADS, showAds).commit()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}

/**
 * Measures and lays out the list at a fixed 1080 by 4000 pixels so RecyclerView binds rows;
 * calling it again applies adapter changes.
 */
fun MainActivity.list(): RecyclerView = findViewById<RecyclerView>(R.id.highlights_list).apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/**
 * Throws if no row is bound at that adapter position, for example before list() has laid the list
 * out.
 */
fun MainActivity.row(position: Int): View = list().findViewHolderForAdapterPosition(position)!!.itemView

fun MainActivity.tapWatch(position: Int) {
    // idle runs the work the click posts on the main looper, such as fragment transactions, before
    // the test checks for dialogs.
    row(position).findViewById<View>(R.id.watch_highlights).performClick()
    idle()
}

/**
 * Null when no fragment with that tag is added, which is how tests see that a dialog was
 * dismissed.
 */
fun MainActivity.dialog(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the ad stand-ins' loads answer. */
fun waitForAds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/**
 * Counts the matching log lines, not calls, under the tag.
 */
fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).count { text in it.msg }
