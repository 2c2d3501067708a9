/*
 * Gates a callback on an HTTP check, blocking only an io thread.
 */
package com.ralvovio.demo.utils

import com.ralvovio.demo.Callback
import com.ralvovio.demo.Logger
import com.ralvovio.demo.RemoteConfig
import com.ralvovio.demo.Schedulers
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL

object Dispatcher {
    /** Reaches RemoteConfig's check URL off the main thread; on success runs callback on the main thread. */
    fun runAfterNetworkCheck(callback: Callback) {
        Single.fromCallable {
            // The URL is read on each call, so RemoteConfig changes apply to the next check.
            val connection = URL(RemoteConfig.getInstance().networkCheckUrl).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            // Status 200 to 399 passes, such as 204; a 500 or any thrown error skips the callback,
            // and errors are only logged.
            connection.responseCode.also { connection.disconnect() } in 200..399
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ if (it) callback.call() }, { Logger.debug("Dispatcher", "network check: $it") })
    }
}
