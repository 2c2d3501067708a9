/*
 * One shared, mutable instance holds the ad delay and the network-check settings; an assignment
 * shows up at the next read.
 */
package com.ralvovio.demo

class RemoteConfig {
    var adDelayMillis = 3000L
    var networkCheckEnabled = true
    var networkCheckUrl = "https://www.google.com/generate_204"

    fun getAdDelay(): Long = adDelayMillis

    fun isNetworkCheckEnabled(): Boolean = networkCheckEnabled

    companion object {
        private val instance = RemoteConfig()

        fun getInstance(): RemoteConfig = instance
    }
}
