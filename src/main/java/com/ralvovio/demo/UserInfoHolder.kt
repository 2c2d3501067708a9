package com.ralvovio.demo

import com.ralvovio.presentation.bean.User

object UserInfoHolder {
    /** The signed-in user, null while nobody is. */
    var user: User? = null

    fun get(): User = user ?: User()
}
