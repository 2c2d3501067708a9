/*
 * One shared mutable settings object; nodeType starts as an empty string.
 */
package com.ralvovio.demo

class Settings {
    var nodeType = ""

    companion object {
        private val instance = Settings()

        fun get(): Settings = instance
    }
}
