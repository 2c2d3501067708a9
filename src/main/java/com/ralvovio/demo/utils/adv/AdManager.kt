/*
 * Lazily creates and caches one ad wrapper for each ad type and unit id, then sends interstitial
 * show, load and readiness requests either to a given placement or to the fallback placements. All
 * public methods go through getOrCreateAd and share adCache, so every call for the same type and
 * unit id reuses one wrapper. showIfReady and isReady only succeed for a wrapper whose isLoaded
 * reports true. A placement whose unit id is empty gets no wrapper, so calls for it return false
 * or null.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ralvovio.demo.BannerAd
import com.ralvovio.demo.Callback
import com.ralvovio.demo.IncentiveAd
import com.ralvovio.demo.InterstitialAdWrapper
import com.ralvovio.demo.ListUtils
import com.ralvovio.demo.Observable
import com.ralvovio.demo.SplashAd

object AdManager {


    /**
     * Outer key is the AdType. Inner key is the unit id from that type's unitIdFor, and types
     * outside the four listed get a null inner key.
     */
    private val adCache: HashMap<AdType, MutableMap<String?, AdProvider<*>>> = HashMap()
    private val allTypes: ArrayList<AdPlacement> =
        ListUtils.toArrayList(arrayOf(AdPlacement.Connect, AdPlacement.ConnectTest, AdPlacement.Lines))
    /**
     * Order matters when no placement is passed: findFirst picks Connect before Splash when both
     * are loaded.
     */
    private val fallbackTypes: ArrayList<AdPlacement> =
        ListUtils.toArrayList(arrayOf(AdPlacement.Connect, AdPlacement.Splash))
    private val lineTypes: ArrayList<AdPlacement> = ListUtils.toArrayList(arrayOf(AdPlacement.Lines))

    private fun <T : AdProvider<*>> getOrCreateAd(type: AdType, placement: AdPlacement): T? {
        adCache.putIfAbsent(type, HashMap())

        val cacheKey = when (type) {
            AdType.Banner -> BannerAd.unitIdFor(placement)
            AdType.Incentive -> IncentiveAd.unitIdFor(placement)
            AdType.Initialized -> InterstitialAdWrapper.unitIdFor(placement)
            AdType.Splash -> SplashAd.unitIdFor(placement)
            else -> null
        }

        // An empty unit id returns null and caches nothing, so each caller's safe-call chain
        // yields false or null.
        if (cacheKey != null && cacheKey.isEmpty()) return null

        val typeCache = adCache[type]!!

        // Placements that share a unit id for a type also share one wrapper.
        if (typeCache[cacheKey] == null) {
            val ad = when (type) {
                AdType.Banner -> BannerAd(placement)
                AdType.Incentive -> IncentiveAd(placement)
                AdType.Initialized -> InterstitialAdWrapper(placement)
                AdType.Splash -> SplashAd(placement)
                else -> BannerAd(placement)
            }
            typeCache[cacheKey] = ad
        }

        // T is not reified, so the cast is checked only against AdProvider, and a wrong T fails
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return typeCache[cacheKey] as? T
    }

    /**
     * Returns true only when a wrapper was found and its show returned true.
     */
    fun showIfReady(activity: Activity, placement: AdPlacement?): Boolean {
        val ads = if (placement != null) {
            if (isReady(placement)) {
                getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, placement)
            } else null
        } else {
            // For example, if Connect is not loaded and Splash is, the Splash wrapper is shown.
            fallbackTypes.stream()
                .map { p -> getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, p) }
                .filter { it?.isLoaded() == true }
                .findFirst().orElse(null)
        }

        return ads?.show(activity) == true
    }

    /**
     * Returns false when the placement has no splash unit id.
     */
    fun showSplash(activity: Activity, placement: AdPlacement = AdPlacement.Splash, listener: Callback): Boolean {
        return getOrCreateAd<SplashAd>(AdType.Splash, placement)?.show(activity, listener) ?: false
    }

    fun loadInterstitial(context: Context, placement: AdPlacement): Observable<InterstitialAd>? {
        return getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, placement)?.loadAd(context)
    }

    /**
     * With a null placement this gives the same answer as whether showIfReady would find a
     * fallback wrapper.
     */
    fun isReady(placement: AdPlacement?): Boolean {
        if (placement != null) {
            return getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, placement)?.isLoaded() == true
        }
        return fallbackTypes.stream()
            .map { p -> getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, p) }
            .anyMatch { it?.isLoaded() == true }
    }

    /**
     * A null placement preloads every fallback placement.
     */
    fun initAll(context: Context, placement: AdPlacement?) {
        if (placement != null) {
            getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, placement)?.preload(context)
        } else {
            fallbackTypes.forEach { p ->
                getOrCreateAd<InterstitialAdWrapper>(AdType.Initialized, p)?.preload(context)
            }
        }
    }
}
