/*
 * Open BaseFragment subclass that passes the layout id through unchanged.
 */
package com.ralvovio.demo.ui

import com.ralvovio.common.widget.BaseFragment

open class ParentFragment(contentLayoutId: Int = 0) : BaseFragment(contentLayoutId)
