/*
 * Feeds a RecyclerView from one mixed list. Highlight items become match rows, and Models.Ad items
 * become Facebook native ad rows; getItemViewType, onCreateViewHolder and onBindViewHolder pick
 * the row kind. Tapping a match's watch view opens a DisclaimerFragment with the stream link. When
 * preferences allow ads, the tap also runs showOrLoadAd, which works on the shared
 * fbInterstitialAd and uses isLoadingAd to know whether a load is still pending. Binding an ad row
 * runs loadNative, which hands each loaded ad to inflateAd. Every dialog casts context to
 * AppCompatActivity, so the adapter needs an activity of that type.
 */
package com.garvedor.freelivestream.Adapters

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.garvedor.freelivestream.Fragments.DisclaimerFragment
import com.garvedor.freelivestream.Fragments.LoadingAdDialog
import com.garvedor.freelivestream.Models.Highlight
import com.garvedor.freelivestream.R
import com.garvedor.freelivestream.Utils.AppPreferences
import com.garvedor.freelivestream.Widgets.GoogleBoldTextView
import com.garvedor.freelivestream.Widgets.GoogleButton
import com.garvedor.freelivestream.Widgets.GoogleRegularTextView
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * mAppPreferences may be null; then no interstitial is loaded and taps never call showOrLoadAd.
 * onBindViewHolder casts every non-Highlight holder to UnifiedNativeAdViewHolder, so
 * highlightsList is expected to hold only Highlight and Models.Ad items.
 */
class HighlightsAdapter(val context: Context, val mAppPreferences: AppPreferences?, val ad: UnifiedNativeAd?, val highlightsList: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the view most recently inflated by the holder-based inflateAd. Each inflation
     * overwrites it, so it is not tied to any one row.
     */
    private var adView: LinearLayout? = null
    /**
     * Shared by all ad rows: each loadNative call replaces it with its new request, while each row
     * also keeps its own reference in its holder.
     */
    private var nativeAd: NativeAd? = null



    /**
     * Starts as the constructor's list; item count, view types and binding all read this field.
     */
    var gameList: List<Any> = highlightsList
    var logger: AppEventsLogger
    private val mInterstitialAd: InterstitialAd
    private var fbInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * True while an interstitial load is pending. It starts true because init begins a load. It
     * becomes false once an ad is shown, loaded or has failed, and showOrLoadAd sets it true again
     * when it starts a fresh load.
     */
    var isLoadingAd = true

    init {

        logger = AppEventsLogger.newLogger(context)

        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"

        // The one interstitial instance in use until showOrLoadAd replaces it. This first listener
        // only records a failed load, so a later tap knows no load is pending; a successful load
        // is left for showOrLoadAd to find through isAdLoaded.
        fbInterstitialAd=  com.facebook.ads.InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        fbInterstitialAd.setAdListener(object : com.facebook.ads.InterstitialAdListener {
            override fun onInterstitialDisplayed(p0: Ad?) {

            }

            override fun onAdLoaded(p0: Ad?) {

            }

            override fun onInterstitialDismissed(p0: Ad?) {

            }

            override fun onError(p0: Ad?, p1: AdError?) {
                isLoadingAd = false;

            }

            override fun onAdClicked(p0: Ad?) {

            }

            override fun onLoggingImpression(p0: Ad?) {
            }
        })

        // Loading starts at construction so that an ad can already be ready by the first tap.
        if (mAppPreferences!=null){

            if (mAppPreferences.shouldShowAds()){
                fbInterstitialAd.loadAd()
            }
        }

    }


    /**
     * The count comes from gameList, the list that rows are read from.
     */
    override fun getItemCount(): Int {
        return gameList.size    }


    /**
     * Builds a holder from viewType alone: 0 inflates the native ad container, and any other value
     * inflates the highlight row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewholder: RecyclerView.ViewHolder

        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.native_ad_layout, parent, false)
            viewholder = UnifiedNativeAdViewHolder(v)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.highlights_list_item, parent, false)
            viewholder = HighlightsViewHolder(view)
        }

        return viewholder
    }

    // 0 for ad rows, 1 for highlight rows
    override fun getItemViewType(position: Int): Int {
        return if (gameList[position] is com.garvedor.freelivestream.Models.Ad) 0 else 1
    }

    override fun onBindViewHolder(myHolder: RecyclerView.ViewHolder, position: Int) {


        // Dispatches on the item's runtime type, not on the holder's view type: a Highlight binds
        // the match row, and anything else is treated as an ad row.
        val highlight = gameList[position]

        if (highlight is Highlight) {
            val holder = myHolder as HighlightsViewHolder
            holder.mTeamOneName.setText(highlight.teamOneName)
            holder.mTeamTwoName.setText(highlight.teamTwoName)

            // Each bind sets a new listener that captures this position's Highlight, replacing the
            // one a recycled row held.
            holder.mWatchHighlights.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?){

                    val bundle = Bundle()

                    // The stream is passed to the fragment under the argument key "link".
                    bundle.putString("link", highlight.matchStream)

                    val disclaimerFragment = DisclaimerFragment()
                    disclaimerFragment.arguments = bundle
                    // The disclaimer is shown first, and the interstitial step follows in the same
                    // tap.
                    disclaimerFragment.show((context as AppCompatActivity).supportFragmentManager,"Disclaimer")

                    if (mAppPreferences!=null){

                        if (mAppPreferences.shouldShowAds()){
                            showOrLoadAd()
                        }
                    }
                    // Logged on every tap, whether or not ads are shown.
                    logger.logEvent("Highlight Views")


                }
            })

            holder.mLeagueName.setText(highlight.leagueName)

            // Resolves a bundled drawable whose name equals the icon string; getIdentifier returns
            // 0 when no drawable of that name exists.
            holder.mTeamOneIc.setImageResource(holder.itemView.context.resources.getIdentifier(highlight.teamOneIcon, "drawable", holder.itemView.context.packageName))
            holder.mTeamTwoIc.setImageResource(holder.itemView.context.resources.getIdentifier(highlight.teamTwoIcon, "drawable", holder.itemView.context.packageName))

            holder.mDate.setText(highlight.date)

            // The same icon names are also fetched over the network into the same views, so the
            // image Picasso delivers replaces the drawable set above.
            Picasso.with(holder.mTeamOneIc.context)
                    .load("http://images.example/app/public/"+highlight.teamOneIcon)
                    .into(holder.mTeamOneIc)

            Picasso.with(holder.mTeamTwoIc.context)
                    .load("http://images.example/app/public/"+highlight.teamTwoIcon)
                    .into(holder.mTeamTwoIc)


            Picasso.with(holder.mLeagueIc.context)
                    .load("http://images.example/app/public/"+highlight.leagueIcon)
                    .into(holder.mLeagueIc)

        } else {

            // Ad rows start a new native ad request on every bind, including rebinds of a recycled
            // row.
            loadNative(myHolder as UnifiedNativeAdViewHolder)

        }

    }





    /**
     * Picks one of three cases from isAdLoaded and isLoadingAd. A loaded ad is shown at once. A
     * pending load gets a loading dialog and a listener that shows the ad when it arrives.
     * Otherwise the previous instance was shown or failed, so a new one is created and loaded
     * behind the dialog. Example: a tap right after construction, load unfinished, takes the
     * second case; a later tap after that ad was shown, with isAdLoaded false and isLoadingAd
     * false, takes the third.
     */
    fun showOrLoadAd(){


        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            // Marks no load as pending, so a later tap that finds no loaded ad takes the reload
            // branch.
            isLoadingAd = false
        }else{

            if (isLoadingAd){

                val progress = LoadingAdDialog()
                progress.show((context as AppCompatActivity).supportFragmentManager,"Loading")

                // Replaces the init listener. The pending load now closes the dialog and shows the
                // ad, and an error also closes the dialog so it does not stay open.
                fbInterstitialAd.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                    override fun onInterstitialDisplayed(p0: Ad?) {

                    }

                    override fun onAdLoaded(p0: Ad?) {
                        isLoadingAd = false;
                        // A failure to dismiss is ignored so that the ad is still shown.
                        try {
                            progress.dismiss()
                        }catch (e:Exception){

                        }
                        fbInterstitialAd.show();

                    }

                    override fun onInterstitialDismissed(p0: Ad?) {

                    }

                    override fun onError(p0: Ad?, p1: AdError?) {
                        try {
                            progress.dismiss()
                        }catch (e:Exception){

                        }
                        isLoadingAd = false;

                    }

                    override fun onAdClicked(p0: Ad?) {

                    }

                    override fun onLoggingImpression(p0: Ad?) {
                    }
                })
            }else {
                // Set before the new load, so a tap during this load takes the waiting branch
                // instead of creating yet another instance.
                isLoadingAd = true

                val progress = LoadingAdDialog()
                progress.show((context as AppCompatActivity).supportFragmentManager,"Loading")

                // A new instance is needed because the previous one has already been shown or has
                // failed. That one is destroyed, and the field is reassigned, so later taps use
                // this one.
                fbInterstitialAd.destroy()
                // The new instance reuses the same placement ID as the one created in init.
                fbInterstitialAd=  com.facebook.ads.InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

                if (mAppPreferences!=null){

                    if (mAppPreferences.shouldShowAds()){
                        fbInterstitialAd.loadAd()
                    }
                }

                // On load, shows the ad and then closes the dialog. On error, it only closes the
                // dialog and clears isLoadingAd, so the next tap tries a fresh load again.
                fbInterstitialAd.setAdListener(object : com.facebook.ads.InterstitialAdListener {
                    override fun onInterstitialDisplayed(p0: Ad?) {

                    }

                    override fun onAdLoaded(p0: Ad?) {
                        isLoadingAd = false;
                        fbInterstitialAd.show();

                        try {
                            progress.dismiss()
                        }catch (e:Exception){

                        }



                    }

                    override fun onInterstitialDismissed(p0: Ad?) {

                    }

                    override fun onError(p0: Ad?, p1: AdError?) {
                        isLoadingAd = false;
                        try {
                            progress.dismiss()
                        }catch (e:Exception){

                        }
                    }

                    override fun onAdClicked(p0: Ad?) {

                    }

                    override fun onLoggingImpression(p0: Ad?) {
                    }
                })
            }

        }
    }


     /**
      * Every bind of an ad row starts a new native ad request and overwrites the nativeAd field.
      * The row keeps its own request, and destroys the one that a recycled row held before.
      */
     fun loadNative(view: UnifiedNativeAdViewHolder){

        val keyID = "YOUR_FB_NATIVE_PLACEMENT_ID";

        nativeAd = NativeAd(context, keyID);
        // Frees the request this row held before; the shared nativeAd field is replaced, not
        // destroyed.
        view.nativeAd?.destroy()
        view.nativeAd = nativeAd

        nativeAd!!.setAdListener(object : NativeAdListener {

            override fun onError(ad: Ad?, error: AdError?) {
                // Failures are only logged, and the row keeps whatever its container already
                // showed.
                Log.e(ContentValues.TAG, "Native ad failed to load: ")
            }


            override fun onAdLoaded(ad: Ad) {


                // Only the row's most recent request is inflated. A response for a request that a
                // later bind of the same row replaced is dropped.
                if (view.nativeAd == null || view.nativeAd != ad) {
                    return
                }

                // Inflate Native Ad into Container
               inflateAd(view.nativeAd!!, view)

            }

            override fun onAdClicked(ad: Ad?) {
                Log.d(ContentValues.TAG, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad?) {
                Log.d(ContentValues.TAG, "Native ad impression logged!")
            }

            override fun onMediaDownloaded(ad: Ad?) {
                Log.e(ContentValues.TAG, "Native ad finished downloading all assets.")
            }

            fun onError(ad: com.garvedor.freelivestream.Models.Ad?, adError: AdError) {
                Log.e(ContentValues.TAG, "Native ad failed to load: " + adError.errorMessage)
            }
        })

        // Initiate a request to load an ad.
        nativeAd!!.loadAd()

    }

    /**
     * Builds one row's ad views. unregisterView runs first so the ad can be registered on the
     * fresh view. The new native_layout view replaces all of the container's children. The ad
     * choices view goes at index 0 of its emptied container. The texts are then copied from the
     * ad, and only the title and call-to-action button are registered as clickable, with
     * nativeAdMedia as the media view.
     */
    private fun inflateAd(nativeAd: NativeAd, holder: UnifiedNativeAdViewHolder) {

        nativeAd.unregisterView()

        val inflater = LayoutInflater.from(context)

        // Add the Ad view into the ad container, in place of the one a recycled row still holds.

        adView = inflater.inflate(
                R.layout.native_layout, holder.nativeAdLayout, false) as LinearLayout

        holder.nativeAdLayout.removeAllViews()
        holder.nativeAdLayout.addView(adView)

        (adView!!.findViewById(R.id.ad_choices_container) as LinearLayout).run {
            // Uses the adapter's context, not the receiver's, because the receiver is the ad
            // choices LinearLayout.
            val adOptionsView = AdOptionsView(this@HighlightsAdapter.context, nativeAd, holder.nativeAdLayout)
            removeAllViews()
            addView(adOptionsView, 0)

        }

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView!!.findViewById(
                R.id.native_ad_icon) as AdIconView
        val nativeAdTitle = adView!!.findViewById(
                R.id.native_ad_title) as TextView
        val nativeAdMedia = adView!!.findViewById(
                R.id.native_ad_media) as MediaView
        val nativeAdSocialContext = adView!!.findViewById(
                R.id.native_ad_social_context) as TextView
        val nativeAdBody = adView!!.findViewById(
                R.id.native_ad_body) as TextView
        val sponsoredLabel = adView!!.findViewById(
                R.id.native_ad_sponsored_label) as TextView
        val nativeAdCallToAction = adView!!.findViewById(
                R.id.native_ad_call_to_action) as Button

        // Set the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction())
            View.VISIBLE
        else
            View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon as MediaView, clickableViews)



    }

    /**
     * Fills a Google UnifiedNativeAdView. Each asset view is first registered on the ad view. Then
     * each optional asset that is null hides its view: the icon becomes GONE, and the other views
     * become INVISIBLE so they keep their space. setNativeAd comes last, after every asset view is
     * set.
     */
    private fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)


        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE

        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // Bind the populated view to this native ad.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Fills an already inflated NativeAdLayout in place instead of inflating a new view. It
     * expects a RelativeLayout as the ad choices container and the app's own text and button
     * widgets. Unlike the holder overload, it makes the call-to-action GONE when absent and sets
     * no social context or media view.
     */
    private fun inflateAd(nativeAd: NativeAd, adView: NativeAdLayout) {

        nativeAd.unregisterView()


        (adView.findViewById(R.id.ad_choices_container) as RelativeLayout).run {
            // The options view takes its context from the layout it is added to.
            val adOptionsView = AdOptionsView(adView.context, nativeAd, adView)
            removeAllViews()
            addView(adOptionsView, 0)
        }

        // Create native UI using the ad metadata.
        val nativeAdIcon = adView.findViewById(
                R.id.native_ad_icon) as AdIconView
        val nativeAdTitle = adView.findViewById(
                R.id.native_ad_title) as GoogleBoldTextView
        val nativeAdBody = adView.findViewById(
                R.id.native_ad_body) as GoogleRegularTextView
        val sponsoredLabel = adView.findViewById(
                R.id.native_ad_sponsored_label) as GoogleRegularTextView
        val nativeAdCallToAction = adView.findViewById(
                R.id.native_ad_call_to_action) as GoogleButton

        // Set the Text.
        nativeAdTitle.setText(nativeAd.advertiserName)
        nativeAdBody.setText(nativeAd.adBodyText)

        if (nativeAd.hasCallToAction()){
            nativeAdCallToAction.visibility = View.VISIBLE
        }else{
            nativeAdCallToAction.visibility = View.GONE
        }

        nativeAdCallToAction.setText(nativeAd.adCallToAction)
        sponsoredLabel.setText(nativeAd.sponsoredTranslation)

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdIcon as MediaView, clickableViews)



    }

    /**
     * Holds an ad_view NativeAdLayout, looked up once when the holder is created.
     */
    inner class FacebookNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adView: NativeAdLayout = view.findViewById(R.id.ad_view) as NativeAdLayout
    }

    /**
     * nativeAdLayout is the container that inflateAd fills. nativeAd is the request most recently
     * started for this row; loadNative destroys it on rebind, and onAdLoaded compares against it
     * to drop stale responses.
     */
    inner class UnifiedNativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nativeAdLayout: NativeAdLayout = view.findViewById(R.id.native_ad_container)
        var nativeAd: NativeAd? = null
    }

    /**
     * Nested rather than inner, so it holds no adapter reference. Its views are looked up once
     * here and reused across binds.
     */
    class HighlightsViewHolder(view: View) : RecyclerView.ViewHolder(view) {



        val mTeamOneName: TextView
        val mTeamTwoName: TextView
        val mWatchHighlights: View
        val mTeamOneIc: ImageView
        val mTeamTwoIc: ImageView
        val mLeagueIc: ImageView
        val mLeagueName: TextView
        val mDate: TextView


        init {

            mTeamOneName = view.findViewById(R.id.team_one_name) as TextView
            mTeamTwoName = view.findViewById(R.id.team_two_name) as TextView
            // Kept as a plain View, since only its click listener is used.
            mWatchHighlights = view.findViewById(R.id.watch_highlights)


            mTeamOneIc = view.findViewById(R.id.team_one_ic) as ImageView
            mTeamTwoIc = view.findViewById(R.id.team_two_ic) as ImageView
            mLeagueIc = view.findViewById(R.id.league_icon) as ImageView
            mLeagueName = view.findViewById(R.id.league_name) as TextView
            mDate = view.findViewById(R.id.date) as TextView

        }
    }
}
