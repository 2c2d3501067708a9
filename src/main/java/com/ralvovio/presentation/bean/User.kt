/*
 * Account record whose defaults make the empty non-VIP user that UserInfoHolder.get falls back to.
 */
package com.ralvovio.presentation.bean

class User(
    val nickname: String = "",
    val email: String = "",
    val isVip: Boolean = false,
    val vipLevel: Int = 0,
    val vipExpireDate: String = "",
    val avatarUrl: String? = null,
    val trafficValues: LongArray = LongArray(3),
    val money: String = "",
)
