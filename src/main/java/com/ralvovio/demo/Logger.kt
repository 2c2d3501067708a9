/*
 * Logs info under tag "Demo", or debug under the caller's tag.
 */
package com.ralvovio.demo

import android.util.Log

object Logger {
    fun log(message: String) {
        Log.i("Demo", message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
