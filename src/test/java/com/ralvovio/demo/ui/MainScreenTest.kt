/*
 * Drives the main activity through launch, navigation, paging and sign-in, checking page count and
 * swiping per locale, the current page and which pages count as visible.
 */
package com.ralvovio.demo.ui

import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hwangjr.rxbus.RxBus
import com.ralvovio.common.widget.BaseFragment
import com.ralvovio.demo.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Built but not yet taken through onCreate; most tests replace it with launch(), and one uses
     * it to stop after create.
     */
    private var controller = Robolectric.buildActivity(MainNewActivity::class.java)
    private val activity get() = controller.get()
    private val pager get() = activity.findViewCached(R.id.viewPager) as ViewPager
    private val navigation get() = activity.findViewCached(R.id.bottomNavigate) as BottomNavigationView

    /**
     * A lone ACTION_DOWN: NoScrollViewPager answers false at once when swiping is off, while a
     * ViewPager with pages takes it.
     */
    private fun swipes() = pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))

    @After
    fun tearDown() {
        controller.destroy()
        UserInfoHolder.user = null
    }

    @Test
    fun start() {
        controller = launch()
        // Outside zh there are two items, and About maps to pager index 1.
        assertEquals(2, navigation.menu.size())
        assertTrue(activity.getCurrentFragment() is MainConnectFragment3)
        assertFalse(swipes())
        navigation.selectedItemId = R.id.actionAbout
        assertTrue(pager.currentItem == 1 && activity.getCurrentFragment() is MainMineFragment)
    }

    @Test
    @Config(qualifiers = "zh")
    fun startAndNavigationInChinese() {
        controller = launch()
        // Under zh a third item appears, moving About to index 2.
        assertEquals(3, navigation.menu.size())
        assertTrue(swipes())
        navigation.selectedItemId = R.id.actionDiscover
        assertTrue(activity.getCurrentFragment() is MainStorePageFragment)
        navigation.selectedItemId = R.id.actionAbout
        assertEquals(2, pager.currentItem)
    }

    @Test
    @Config(qualifiers = "zh")
    fun discoverOnV2bNodesSignsInFirst() {
        Settings.get().nodeType = "v2b"
        controller = launch()
        navigation.selectedItemId = R.id.actionDiscover
        assertTrue(UserInfoHolder.user != null && pager.currentItem == 1)
    }

    @Test
    @Config(qualifiers = "zh")
    fun pageChangeChecksItsItemAndTellsThePages() {
        controller = launch()
        pager.currentItem = 2
        assertEquals(R.id.actionAbout, navigation.selectedItemId)
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
        // Exactly one page is visible, and it is the current one.
        assertEquals(listOf(activity.getCurrentFragment()), pages.filter { it.isPageVisible })
    }

    @Test
    fun signInRequestHoldsTheUserAndRefreshesTheCurrentPage() {
        controller = launch()
        // launch() alone leaves the first page not visible.
        assertFalse(activity.getCurrentFragment()!!.isPageVisible)
        // The user's email equals the posted account because SignInService keeps it as email; the
        // follow-up status event makes the current page visible.
        RxBus.get().post("sign_in_request", "ann@example.com")
        idle()
        assertEquals("ann@example.com", UserInfoHolder.get().email)
        assertTrue(activity.getCurrentFragment()!!.isPageVisible)
    }

    @Test
    fun noCurrentFragmentBeforeThePagesAreMade() {
        // create() alone skips onPostCreate, where setupViews runs, so no current fragment exists
        // yet.
        assertNull(controller.create().get().getCurrentFragment())
    }
}
