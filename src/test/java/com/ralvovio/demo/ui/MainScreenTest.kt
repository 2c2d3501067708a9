package com.ralvovio.demo.ui

import android.view.MotionEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hwangjr.rxbus.RxBus
import com.ralvovio.common.widget.BaseFragment
import com.ralvovio.common.widget.NoScrollViewPager
import com.ralvovio.demo.R
import com.ralvovio.demo.Settings
import com.ralvovio.demo.UserInfoHolder
import com.ralvovio.demo.idle
import com.ralvovio.demo.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var controller: ActivityController<MainNewActivity>
    private val activity get() = controller.get()
    private val pager get() = activity.findViewCached(R.id.viewPager) as NoScrollViewPager
    private val navigation get() = activity.findViewCached(R.id.bottomNavigate) as BottomNavigationView

    private fun swipes() = pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

    @After
    fun tearDown() {
        controller.destroy()
        UserInfoHolder.user = null
        Settings.get().nodeType = ""
    }

    @Test
    fun start() {
        controller = launch()
        assertEquals(2, navigation.menu.size())
        assertTrue(activity.getCurrentFragment() is MainConnectFragment3)
        assertFalse(swipes())
    }

    @Test
    @Config(qualifiers = "zh")
    fun startInChinese() {
        controller = launch()
        assertEquals(3, navigation.menu.size())
        assertEquals(0, pager.currentItem)
        assertTrue(swipes())
    }

    @Test
    @Config(qualifiers = "zh")
    fun navigationInChinese() {
        controller = launch()
        navigation.selectedItemId = R.id.actionDiscover
        assertTrue(activity.getCurrentFragment() is MainStorePageFragment)
        navigation.selectedItemId = R.id.actionAbout
        assertEquals(2, pager.currentItem)
        navigation.selectedItemId = R.id.actionConnect
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun navigationOutsideChineseMapsAboutToPage1() {
        controller = launch()
        navigation.selectedItemId = R.id.actionAbout
        assertEquals(1, pager.currentItem)
        assertTrue(activity.getCurrentFragment() is MainMineFragment)
    }

    @Test
    @Config(qualifiers = "zh")
    fun discoverOnV2bNodesSignsInFirst() {
        Settings.get().nodeType = "v2b"
        controller = launch()
        navigation.selectedItemId = R.id.actionDiscover
        assertEquals(MainBaseActivity.GUEST, UserInfoHolder.user?.email)
        assertEquals(1, pager.currentItem)
    }

    @Test
    @Config(qualifiers = "zh")
    fun pageChangeChecksItemAndTellsPages() {
        controller = launch()
        pager.currentItem = 2
        assertEquals(R.id.actionAbout, navigation.selectedItemId)
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
        assertEquals(listOf(activity.getCurrentFragment()), pages.filter { it.isPageVisible })
    }

    @Test
    fun signInRequestHoldsUserAndRefreshesCurrentPage() {
        controller = launch()
        assertFalse(activity.getCurrentFragment()!!.isPageVisible)
        RxBus.get().post("sign_in_request", "ann@example.com")
        idle()
        assertEquals("ann@example.com", UserInfoHolder.get().email)
        assertFalse(UserInfoHolder.get().isVip)
        assertTrue(activity.getCurrentFragment()!!.isPageVisible)
    }

    @Test
    fun noCurrentFragmentBeforePagesAreMade() {
        controller = Robolectric.buildActivity(MainNewActivity::class.java).create()
        assertNull(activity.getCurrentFragment())
    }
}
