/*
 * Wraps a banner AdView load in an Observable that emits the view and completes once the view's
 * listener reports it loaded.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdProvider
import com.ralvovio.demo.utils.adv.AdType

class BannerAd(private val placement: AdPlacement) : AdProvider<AdView> {
    override val type = AdType.Banner

    /**
     * Cold: each subscription builds a fresh AdView and starts its load; only onAdLoaded reaches
     * the emitter.
     */
    override fun loadAd(context: Context, vararg args: Any): Observable<AdView> = Observable.create { emitter ->
        val view = AdView(context)
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                emitter.onNext(view)
                emitter.onComplete()
            }
        })
        view.loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * Only Lines maps to a unit id; other placements get an empty string.
         */
        fun unitIdFor(placement: AdPlacement): String =
            if (placement == AdPlacement.Lines) "YOUR_LINES_BANNER_AD_UNIT_ID" else ""
    }
}
