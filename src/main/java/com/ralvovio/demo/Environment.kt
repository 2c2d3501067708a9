/*
 * Checks whether the default locale's language is Chinese, ignoring the region.
 */
package com.ralvovio.demo

import java.util.Locale

object Environment {
    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
}
