/*
 * Hosts the main screen as a three-page pager driven by a bottom navigation bar. The adapter
 * creates page fragments lazily and keeps them in a position-indexed cache. Navigation taps and
 * page changes both go through resolvePageIndex. Outside the Chinese environment, every page after
 * the first collapses to index 1, and swiping is disabled. On each page change, every page is told
 * whether it is visible. Views are looked up through a cache that is filled on first successful
 * lookup, and RxBus registration spans onCreate to onDestroy.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.common.widget.BaseFragment
import com.ralvovio.common.widget.NoScrollViewPager
import com.ralvovio.demo.Environment
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatusEvent
import com.ralvovio.demo.Settings
import com.ralvovio.presentation.bean.User

class MainNewActivity : MainBaseActivity() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Holds one fragment per pager position; getCurrentFragment and the visibility loop read it.
     */
    private val fragmentCache = SparseArray<ParentFragment>()
    private val pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // A fragment is created when the slot is empty or its cached fragment is detached, and
            // otherwise the same instance is returned on every call.
            if (fragmentCache.get(position) == null || fragmentCache.get(position).isDetached) {
                fragmentCache.put(
                    position,
                    when (position) {
                        0 -> MainConnectFragment3.newInstance()
                        // In the Chinese environment page 1 is the store page; otherwise it is a
                        // second MainMineFragment, matching what page 2 holds.
                        1 -> if (Environment.isChinese()) MainStorePageFragment.newInstance() else MainMineFragment.newInstance()
                        2 -> MainMineFragment.newInstance()
                        else -> MainConnectFragment3.newInstance()
                    }
                )

            }
            return fragmentCache.get(position)
        }

        override fun getCount(): Int {
            return 3
        }

        // Returning null means the adapter contributes no saved state when the activity is saved.
        override fun saveState(): Parcelable? {
            return null
        }
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        // The menu index and the fragment chosen as visible both come from the resolved index. For
        // example, outside the Chinese environment, selecting page 2 checks menu item 1 and makes
        // fragment 1 visible.
        override fun onPageSelected(pagerPosition: Int) {
            val position = resolvePageIndex(pagerPosition)
            val navigation = findViewCached(R.id.bottomNavigate) as BottomNavigationView
            navigation.menu.getItem(position).isChecked = true
            for (i in 0 until pagerAdapter.count) {
                // getItem here creates any page not yet cached, so all three fragments exist after
                // the first page change.
                val item: BaseFragment = pagerAdapter.getItem(i) as ParentFragment
                if (i == position) {
                    item.onVisible()
                } else {
                    item.onInvisible()
                }
            }
        }
    }

    /**
     * setContentView must run before findViewCached, since any lookup that finds nothing returns
     * null and is not cached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(if (Environment.isChinese()) R.layout.activity_main_new2 else R.layout.activity_main_new2_en)
        RxBus.get().register(this)
        (findViewCached(R.id.viewPager) as NoScrollViewPager).setScrollable(Environment.isChinese())
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        val viewPager = findViewCached(R.id.viewPager) as NoScrollViewPager
        // A limit of 3 covers every page, so the pager keeps all pages alive instead of destroying
        // off-screen ones.
        viewPager.setOffscreenPageLimit(3)
        viewPager.setAdapter(pagerAdapter)
        viewPager.addOnPageChangeListener(pageChangeListener)
        (findViewCached(R.id.bottomNavigate) as BottomNavigationView).setOnNavigationItemSelectedListener {
            handleNavigationItem(it)
        }
    }

    private fun handleNavigationItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionConnect -> selectPage(0)
            R.id.actionDiscover -> {
                // With node type "v2b", Discover switches to page 1 only once withUser hands over
                // a user; any other node type switches at once.
                if (Settings.get().nodeType == "v2b") {
                    withUser { user ->
                        openDiscoverAfterUser(user)
                    }
                } else {
                    selectPage(1)
                }
            }

            R.id.actionAbout -> selectPage(2)
            else -> return false
        }
        return true
    }

    private fun openDiscoverAfterUser(user: User) {
        selectPage(1)
    }

    override fun getCurrentFragment(): ParentFragment? {
        // This returns null when the fragment for the current item has not been created yet.
        return fragmentCache.get((findViewCached(R.id.viewPager) as NoScrollViewPager).currentItem)
    }

    @Subscribe(tags = [Tag("sign_in_request")], thread = EventThread.MAIN_THREAD)
    override fun onSignRequest(any: String) {
        super.onSignRequest(any)
    }

    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    override fun onSignStatusChanged(any: SignStatusEvent) {
        super.onSignStatusChanged(any)
    }

    fun findViewCached(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // A miss is not stored, so a lookup that finds nothing, for example before
            // setContentView, is tried again on the next call.
            if (view != null) viewCache[viewId] = view
        }
        return view
    }

    // Outside isChinese(), every page after the first maps to index 1.
    private fun resolvePageIndex(position: Int): Int {
        // For example, outside the Chinese environment 2 becomes 1 and 0 stays 0; inside it,
        // positions pass through unchanged.
        return if (position > 0 && !Environment.isChinese()) 1 else position
    }

    /**
     * Switching happens without animation, and the page-change listener then updates the menu and
     * page visibility.
     */
    private fun selectPage(position: Int) {
        (findViewCached(R.id.viewPager) as NoScrollViewPager).setCurrentItem(resolvePageIndex(position), false)
    }

    companion object
}
