/*
 * Shared contract for cached ad wrappers: a load returning an Observable of T, plus the AdType.
 */
package com.ralvovio.demo.utils.adv

import android.content.Context
import com.ralvovio.demo.Observable

// Generic ad provider
interface AdProvider<T> {
    fun loadAd(context: Context, vararg args: Any): Observable<T>
    val type: AdType
}
