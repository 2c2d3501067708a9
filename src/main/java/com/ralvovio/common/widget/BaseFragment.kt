/*
 * Fragment base tracking page visibility: onVisible sets isPageVisible, onInvisible clears it, so
 * overrides must call super.
 */
package com.ralvovio.common.widget

import androidx.fragment.app.Fragment

open class BaseFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Whether the pager shows this page. */
    var isPageVisible = false
        private set

    open fun onVisible() {
        isPageVisible = true
    }

    open fun onInvisible() {
        isPageVisible = false
    }
}
