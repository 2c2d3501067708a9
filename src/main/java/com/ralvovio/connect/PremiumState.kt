/*
 * Premium means the held user's isVip; with nobody signed in, false.
 */
package com.ralvovio.connect

import com.ralvovio.demo.UserInfoHolder

object PremiumState {
    fun isPremium(): Boolean = UserInfoHolder.get().isVip
}
