/*
 * Account page base that calls refreshUserInfo, empty by default, when its view is created and
 * again on becoming visible, on onSignStatusChanged and on onUserInfoUpdated.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatusEvent

abstract class MainBaseMineFragment : ParentFragment(R.layout.fragment_mine) {

    open fun refreshUserInfo() {}

    abstract fun getViewById(id: Int): View?

    abstract fun clearViewCache()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
    }

    override fun onVisible() {
        super.onVisible()
        refreshIfShown()
    }

    open fun onSignStatusChanged(event: SignStatusEvent) {
        refreshIfShown()
    }

    open fun onUserInfoUpdated(any: String) {
        refreshIfShown()
    }

    /**
     * Skips the refresh while there is no view, as when detached; onViewCreated refreshes on
     * return.
     */
    private fun refreshIfShown() {
        if (view != null) refreshUserInfo()
    }
}
