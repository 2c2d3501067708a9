/*
 * Shows the signed-in user's account panel (name, email, VIP level and expiry, avatar, traffic
 * figures with a usage bar, and money), reading every value from UserInfoHolder each time
 * refreshUserInfo runs. Views are found through an id-to-View cache that is emptied when the
 * fragment's view is destroyed. The fragment stays registered with RxBus from onCreate to
 * onDestroy, so tagged sign-in and user-info events reach the base-class handlers on the main
 * thread.
 */
package com.ralvovio.demo.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.ralvovio.demo.ByteFormatter
import com.ralvovio.demo.MathUtils
import com.ralvovio.demo.R
import com.ralvovio.demo.SignStatusEvent
import com.ralvovio.demo.UserInfoHolder
import com.ralvovio.demo.utils.ImageLoader

class MainMineFragment : MainBaseMineFragment() {

    /**
     * Non-VIP users only get name and email blanked, and the other fields keep whatever they last
     * showed.
     */
    override fun refreshUserInfo() {
        super.refreshUserInfo()

        if (UserInfoHolder.get().isVip) {
            (getViewById(R.id.textVip) as TextView).text =
                getString(R.string.user_vip_level_format, UserInfoHolder.get().vipLevel.toString())
            (getViewById(R.id.textName) as TextView).text = UserInfoHolder.get().nickname
            (getViewById(R.id.textEmail) as TextView).text = "Email: " + UserInfoHolder.get().email
            (getViewById(R.id.textVipExpireDate) as TextView).text = UserInfoHolder.get().vipExpireDate
            ImageLoader.load(context, getViewById(R.id.image) as ImageView?, UserInfoHolder.get().avatarUrl)
            // [0] total, [1] used, [2] today
            val values = UserInfoHolder.get().trafficValues
            (getViewById(R.id.textTrafficTotal) as TextView).text = ByteFormatter.format(values[0])
            (getViewById(R.id.textTrafficUsed) as TextView).text = ByteFormatter.format(values[1])
            (getViewById(R.id.textTrafficToday) as TextView).text = ByteFormatter.format(values[2])
            (getViewById(R.id.textTrafficProgress) as TextView).text =
                ByteFormatter.format(values[1]) + " / " + ByteFormatter.format(values[0])
            val progressBar = getViewById(R.id.progressTraffic) as ProgressBar
            // The percentage is used*100 integer-divided by total, then passed to MathUtils.clamp
            // with 3; for example, used 250 of total 1000 gives 25, and used 1 of total 3 gives
            // 33.
            progressBar.progress =
                MathUtils.clamp((values[1] * 100 / MathUtils.atLeast(values[0], 1L)).toInt(), 3)
            (getViewById(R.id.textMoney) as TextView).text = UserInfoHolder.get().money
        } else {
            (getViewById(R.id.textName) as TextView).text = ""
            (getViewById(R.id.textEmail) as TextView).text = ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with the unregister in onDestroy, so registration spans the whole
        // fragment lifetime, not just the time its view exists.
        RxBus.get().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, so without clearing, later lookups
        // would return old views instead of those in a recreated layout.
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister(this)
    }

    /**
     * These overrides only add the RxBus tag and main-thread delivery, then pass the event to the
     * base class.
     */
    @Subscribe(tags = [Tag("sign_in_status_changed")], thread = EventThread.MAIN_THREAD)
    override fun onSignStatusChanged(event: SignStatusEvent) {
        super.onSignStatusChanged(event)
    }

    @Subscribe(tags = [Tag("user_info_updated")], thread = EventThread.MAIN_THREAD)
    override fun onUserInfoUpdated(any: String) {
        super.onUserInfoUpdated(any)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only views that are found get cached, so a lookup made before the view exists, or for an
     * absent id, is retried on the next call.
     */
    override fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) viewCache[id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        fun newInstance(): MainMineFragment {
            return MainMineFragment()
        }
    }
}
