/*
 * Loads rewarded ads for one placement through a cold Observable: each subscription starts a
 * RewardedAd load with the placement's unit id, emits the ad, then completes.
 */
package com.ralvovio.demo

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ralvovio.demo.utils.adv.AdPlacement
import com.ralvovio.demo.utils.adv.AdProvider
import com.ralvovio.demo.utils.adv.AdType

class IncentiveAd(private val placement: AdPlacement) : AdProvider<RewardedAd> {
    override val type = AdType.Incentive

    /**
     * Only a successful load reaches the emitter.
     */
    override fun loadAd(context: Context, vararg args: Any): Observable<RewardedAd> = Observable.create { emitter ->
        RewardedAd.load(context, unitIdFor(placement), AdRequest.Builder().build(), object : AdLoadCallback<RewardedAd>() {
            override fun onAdLoaded(ad: RewardedAd) {
                emitter.onNext(ad)
                emitter.onComplete()
            }
        })
    }

    companion object {
        /**
         * Only Connect maps to a unit id; other placements get an empty string.
         */
        fun unitIdFor(placement: AdPlacement): String =
            if (placement == AdPlacement.Connect) "YOUR_CONNECT_REWARDED_AD_UNIT_ID" else ""
    }
}
