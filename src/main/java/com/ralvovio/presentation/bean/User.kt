package com.ralvovio.presentation.bean

class User(
    val nickname: String = "",
    val email: String = "",
    val isVip: Boolean = false,
    val vipLevel: Int = 0,
    val vipExpireDate: String = "",
    val avatarUrl: String? = null,
    /** In bytes: [0] total, [1] used, [2] today. */
    val trafficValues: LongArray = LongArray(3),
    val money: String = "",
)
