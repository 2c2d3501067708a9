package com.ralvovio.demo

class RemoteConfig {
    var adDelayMillis = 3000L
    var networkCheckEnabled = true

    /** What the network check must reach before ads load. */
    var networkCheckUrl = "https://www.google.com/generate_204"

    fun getAdDelay(): Long = adDelayMillis

    fun isNetworkCheckEnabled(): Boolean = networkCheckEnabled

    companion object {
        private val instance = RemoteConfig()

        fun getInstance(): RemoteConfig = instance
    }
}
