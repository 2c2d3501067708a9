package com.ralvovio.connect

import com.ralvovio.demo.UserInfoHolder

object PremiumState {
    /** A paid (VIP) user sees no ads. */
    fun isPremium(): Boolean = UserInfoHolder.get().isVip
}
