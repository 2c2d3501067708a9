/*
 * Page fragment inflated from fragment_connect; newInstance only calls the constructor.
 */
package com.ralvovio.demo.ui

import com.ralvovio.demo.R

class MainConnectFragment3 : ParentFragment(R.layout.fragment_connect) {

    companion object {
        fun newInstance(): MainConnectFragment3 = MainConnectFragment3()
    }
}
