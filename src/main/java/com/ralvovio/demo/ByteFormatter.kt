/*
 * Formats byte counts: below 1024 the count stays whole, as "1000 B"; 1536 divides once to "1.50
 * KB"; GB is the largest unit.
 */
package com.ralvovio.demo

import java.util.Locale

object ByteFormatter {
    fun format(bytes: Long): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < 3) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.2f %s", value, arrayOf("KB", "MB", "GB")[unit - 1])
    }
}
