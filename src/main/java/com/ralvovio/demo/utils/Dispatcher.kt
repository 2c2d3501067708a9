package com.ralvovio.demo.utils

import com.ralvovio.demo.Callback
import com.ralvovio.demo.Logger
import com.ralvovio.demo.RemoteConfig
import com.ralvovio.demo.Schedulers
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL

object Dispatcher {
    private const val TIMEOUT_MS = 5000

    /** Reaches RemoteConfig's check URL off the main thread; on success runs callback on the main thread. */
    fun runAfterNetworkCheck(callback: Callback) {
        Single.fromCallable { reachable(RemoteConfig.getInstance().networkCheckUrl) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ ok -> if (ok) callback.call() }, { Logger.debug("Dispatcher", "network check: $it") })
    }

    private fun reachable(url: String): Boolean {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            return connection.responseCode in 200..399
        } finally {
            connection.disconnect()
        }
    }
}
