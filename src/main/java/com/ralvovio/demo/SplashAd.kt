/*
 * Loads portrait app-open ads for a placement and shows one over an activity: loadAd is a cold
 * Observable emitting each loaded ad, and show subscribes to it, routes dismissal to the listener,
 * then shows the ad.
 */
package com.ralvovio.demo

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdProvider
import com.ralvovio.demo.utils.adv.AdType

class SplashAd(private val placement: AdPlacement) : AdProvider<AppOpenAd> {
    override val type = AdType.Splash

    /**
     * Each subscription starts its own load; only a successful load reaches the emitter.
     */
    override fun loadAd(context: Context, vararg args: Any): Observable<AppOpenAd> = Observable.create { emitter ->
        AppOpenAd.load(context, unitIdFor(placement), AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    emitter.onNext(ad)
                    emitter.onComplete()
                }
            })
    }

    /** Loads the splash ad and shows it over activity; listener runs once it is closed. */
    fun show(activity: Activity, listener: Callback): Boolean {
        // Every call starts a new load; the callback is set before show, so the dismissal reaches
        // the listener.
        loadAd(activity).subscribe { ad ->
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    listener.call()
                }
            })
            ad.show(activity)
        }
        // Returns true once the load is requested, before any ad is on screen.
        return true
    }

    companion object {
        fun unitIdFor(placement: AdPlacement): String =
            if (placement == AdPlacement.Splash) "YOUR_SPLASH_AD_UNIT_ID" else ""
    }
}
