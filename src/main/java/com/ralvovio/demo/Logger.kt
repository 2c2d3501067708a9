package com.ralvovio.demo

import android.util.Log

object Logger {
    private const val TAG = "Demo"

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
