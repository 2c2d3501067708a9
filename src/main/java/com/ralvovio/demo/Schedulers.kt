/*
 * Supplies RxAndroid's main-thread scheduler, for observeOn before touching views.
 */
package com.ralvovio.demo

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object Schedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
