package com.ralvovio.common.widget

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** True between onVisible() and onInvisible(): the page is the one the pager shows. */
    var isPageVisible = false
        private set

    open fun onVisible() {
        isPageVisible = true
    }

    open fun onInvisible() {
        isPageVisible = false
    }
}
