// Stand-in for the account service's sign-in, which is not part of this app: it signs in any
// account at once, as a plain user. VIP is paid and never comes from here.
package com.ralvovio.demo

import com.ralvovio.presentation.bean.User

object SignInService {
    fun signIn(account: String): User = User(nickname = account.substringBefore('@'), email = account)
}
