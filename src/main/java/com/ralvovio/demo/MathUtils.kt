package com.ralvovio.demo

object MathUtils {
    fun atLeast(value: Long, min: Long): Long = maxOf(value, min)

    /** Keeps a percentage within min and 100. */
    fun clamp(percent: Int, min: Int): Int = percent.coerceIn(min, 100)
}
