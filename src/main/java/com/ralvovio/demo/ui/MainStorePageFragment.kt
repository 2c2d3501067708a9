/*
 * Page fragment inflated from fragment_store; newInstance only calls the no-argument constructor.
 */
package com.ralvovio.demo.ui

import com.ralvovio.demo.R

class MainStorePageFragment : ParentFragment(R.layout.fragment_store) {

    companion object {
        fun newInstance(): MainStorePageFragment = MainStorePageFragment()
    }
}
