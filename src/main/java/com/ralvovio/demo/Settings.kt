package com.ralvovio.demo

class Settings {
    /** The kind of node the app connects through; "v2b" nodes need a signed-in user. */
    var nodeType = ""

    companion object {
        private val instance = Settings()

        fun get(): Settings = instance
    }
}
