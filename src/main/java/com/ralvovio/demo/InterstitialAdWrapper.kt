/*
 * Loads and keeps one interstitial ad: loadAd emits each ad and stores it, preload loads only when
 * none is stored, and show uses the stored ad once.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdProvider
import com.ralvovio.demo.utils.adv.AdType

class InterstitialAdWrapper(private val placement: AdPlacement) : AdProvider<InterstitialAd> {
    override val type = AdType.Initialized

    private var ad: InterstitialAd? = null

    override fun loadAd(context: Context, vararg args: Any): Observable<InterstitialAd> = Observable.create { emitter ->
        InterstitialAd.load(context, unitIdFor(placement), AdRequest.Builder().build(), object : AdLoadCallback<InterstitialAd>() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The ad is stored before it is emitted, so preload's bare subscribe still leaves
                // an ad for show.
                this@InterstitialAdWrapper.ad = ad
                emitter.onNext(ad)
                emitter.onComplete()
            }
        })
    }

    fun isLoaded(): Boolean = ad != null

    fun preload(context: Context) {
        if (!isLoaded()) loadAd(context).subscribe()
    }

    fun show(activity: Activity): Boolean {
        // Clears ad before showing, so show uses each stored ad at most once, and a second call
        // returns false until another load.
        val loaded = ad ?: return false
        ad = null
        loaded.show(activity)
        return true
    }

    companion object {
        /**
         * The when lists every placement with no else branch, so a new placement fails to compile
         * until it is mapped here.
         */
        fun unitIdFor(placement: AdPlacement): String = when (placement) {
            AdPlacement.Connect, AdPlacement.ConnectTest -> "YOUR_CONNECT_INTERSTITIAL_AD_UNIT_ID"
            AdPlacement.Splash -> "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID"
            AdPlacement.Lines -> ""
        }
    }
}
