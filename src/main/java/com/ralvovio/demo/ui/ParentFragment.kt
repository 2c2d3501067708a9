package com.ralvovio.demo.ui

import androidx.annotation.LayoutRes
import com.ralvovio.common.widget.BaseFragment

/** A page of MainNewActivity's pager. */
open class ParentFragment(@LayoutRes contentLayoutId: Int = 0) : BaseFragment(contentLayoutId)
