package com.ralvovio.demo.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.SignInService
import com.ralvovio.demo.SignStatusEvent
import com.ralvovio.demo.UserInfoHolder
import com.ralvovio.presentation.bean.User

abstract class MainBaseActivity : AppCompatActivity() {

    /** Runs after onCreate, so the subclass has set its content view. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupViews(savedInstanceState)
    }

    open fun setupViews(savedInstanceState: Bundle?) {}

    abstract fun getCurrentFragment(): ParentFragment?

    open fun onSignRequest(any: String) {
        UserInfoHolder.user = SignInService.signIn(any)
        RxBus.get().post("sign_in_status_changed", SignStatusEvent())
    }

    open fun onSignStatusChanged(any: SignStatusEvent) {
        getCurrentFragment()?.onVisible()
    }

    /** Signs in as a guest first when nobody is signed in. */
    fun withUser(block: (User) -> Unit) {
        if (UserInfoHolder.user == null) onSignRequest("guest")
        block(UserInfoHolder.get())
    }
}
