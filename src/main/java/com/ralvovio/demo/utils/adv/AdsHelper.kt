/*
 * Sets up the Mobile Ads SDK, starts ad-related callbacks only after a remote-config delay or
 * after the premium and network checks, and manages app-open ads. AppOpenManager registers itself
 * for activity and process lifecycle events when constructed and tracks the current activity. It
 * holds at most one AppOpenAd, usable for four hours after loading. On each process start it shows
 * that ad or begins loading one, and when a shown ad is dismissed it clears the reference and
 * loads again.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.InitializationStatus
import com.ralvovio.connect.PremiumState
import com.ralvovio.demo.Callback
import com.ralvovio.demo.Logger
import com.ralvovio.demo.Observable
import com.ralvovio.demo.RemoteConfig
import com.ralvovio.demo.Schedulers
import com.ralvovio.demo.utils.Dispatcher
import java.util.Date
import java.util.concurrent.TimeUnit

object AdsHelper {
    fun initialize(context: Context?) {
        MobileAds.initialize(context
        ) { initializationStatus: InitializationStatus? -> }
        // Ad audio plays at 20% of the app volume.
        MobileAds.setAppVolume(0.2f)
    }

    /**
     * Java callers also get a one-argument overload with excludeVpn set to false.
     */
    @JvmOverloads
    fun runAfterDelay(init: Callback, excludeVpn: Boolean = false) {
        // The delay comes from RemoteConfig in milliseconds, and the callback runs on the main
        // thread.
        Observable.timer(
            RemoteConfig.getInstance().getAdDelay(),
            TimeUnit.MILLISECONDS
        )
            .observeOn(Schedulers.mainThread())
            .subscribe { aLong: Long? ->
                if (excludeVpn) {
                    // With excludeVpn, init runs only when Dispatcher.runAfterNetworkCheck invokes
                    // the block.
                    Dispatcher.runAfterNetworkCheck { init.call() }
                } else {
                    init.call()
                }
            }
    }

    fun runIfAllowed(init: Callback?) {
        // Premium users, or a disabled network check, skip the wait and run init at once. A null
        // init is ignored on both paths.
        if (!PremiumState.isPremium() && RemoteConfig.getInstance().isNetworkCheckEnabled()) {
            Dispatcher.runAfterNetworkCheck {
                Logger.log("\u5916\u7f51\u6d4b\u8bd5\u6210\u529f\uff0c\u5f00\u59cb\u52a0\u8f7d\u5e7f\u544a")
                init?.call()
            }
        } else {
            init?.call()
        }
    }

    fun prepare(context: Context?) {
    }

    /**
     * Each instance registers itself in init, so building two instances would deliver every
     * lifecycle callback twice.
     */
    class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
        /**
         * Holds the last started or resumed activity. showAdIfAvailable shows the ad on it.
         */
        private var currentActivity: Activity? = null
        private var appOpenAd: AppOpenAd? = null
        private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
        /**
         * Epoch milliseconds of the last successful load. It stays 0 until a load succeeds.
         */
        private var loadTime: Long = 0

        init {
            application.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }

        /**
         * For example, an ad loaded at 10:00 stays available until just before 14:00. A null ad is
         * never available.
         */
        val isAdAvailable: Boolean
            get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)

        /**
         * Only success is handled. A failed load leaves appOpenAd unchanged, and each call
         * replaces loadCallback.
         */
        fun loadAd() {
            if (isAdAvailable) {
                return
            }
            loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                }
            }
            AppOpenAd.load(
                application,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                createAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
        }


        private fun createAdRequest(): AdRequest {
            return AdRequest.Builder().build()
        }

        /**
         * With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return dateDifference < numMilliSecondsPerHour * numHours
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        /**
         * Clears the reference whenever any activity is destroyed, even one that is not the
         * current activity.
         */
        override fun onActivityDestroyed(activity: Activity) {
            currentActivity = null
        }

        /**
         * The process lifecycle sends ON_START when the app comes to the foreground, so each
         * return can show an ad.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            showAdIfAvailable()
            Logger.debug("AppOpenManager", "onStart")
        }

        fun showAdIfAvailable() {
            // isShowingAd lives in the companion object, so one showing ad blocks every instance.
            if (!isShowingAd && isAdAvailable) {
                Logger.debug("AppOpenManager", "Will show ad.")
                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                        override fun onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null
                            // appOpenAd is cleared before loadAd, because loadAd returns early
                            // while a fresh ad is still held.
                            isShowingAd = false
                            loadAd()
                        }

                        // The ad is on screen; block further shows until it is dismissed.
                        override fun onAdShowedFullScreenContent() {
                            isShowingAd = true
                        }
                    }
                // The callback is set before show so the showed and dismissed events reach it.
                appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
                appOpenAd!!.show(currentActivity!!)
            } else {
                Logger.debug("AppOpenManager", "Can not show ad.")
                // While an ad is on screen it is still non-null and fresh, so this loadAd call
                // returns early.
                loadAd()
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        companion object {
            /**
             * Shared by all AppOpenManager instances. It is set on show and reset on dismissal.
             */
            private var isShowingAd = false
        }
    }
}
