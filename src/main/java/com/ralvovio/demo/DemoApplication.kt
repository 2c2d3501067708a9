/*
 * At process start, initialises AdsHelper, then builds an AppOpenManager bound to this
 * application.
 */
package com.ralvovio.demo

import android.app.Application
import com.ralvovio.demo.utils.adv.AdsHelper

class DemoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AdsHelper.initialize(this)
        AdsHelper.AppOpenManager(this)
    }
}
