/*
 * Checks that the account page fills its views from the held user and refreshes on visibility,
 * sign-in and update events, under the zh locale where that page is pager index 2.
 */
package com.ralvovio.demo.ui

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hwangjr.rxbus.RxBus
import com.ralvovio.demo.*
import com.ralvovio.presentation.bean.User
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh")
class AccountPageTest {
    private val controller by lazy { launch() }
    /**
     * Lazy, so the first use launches the activity; index 0 throws if no MainMineFragment is
     * attached.
     */
    private val page by lazy { controller.get().supportFragmentManager.fragments.filterIsInstance<MainMineFragment>()[0] }

    /** A paid user: only a test's own call holds one. */
    private fun vip(name: String, avatarUrl: String? = null) =
        User(name, "$name@example.com", true, 2, "2027-01-01", avatarUrl, longArrayOf(1000, 250, 50), "9.90")

    private fun texts(vararg ids: Int) = ids.map { page.requireView().findViewById<TextView>(it)!!.text.toString() }

    /**
     * Idles the main looper so work the event queues there runs before asserting.
     */
    private fun post(tag: String, event: Any) {
        RxBus.get().post(tag, event)
        idle()
    }

    @After
    fun tearDown() {
        controller.destroy()
        UserInfoHolder.user = null
    }

    @Test
    fun vipUserIsShown() {
        val avatar = File.createTempFile("avatar", ".png")
        avatar.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Set before the lazy controller launches, so the first refresh on view creation sees it;
        // a file URI needs no network.
        UserInfoHolder.user = vip("ann", avatar.toURI().toString())
        // Traffic values under 1024 format as whole bytes, and used over total reads 250 B / 1000
        // B.
        assertEquals(
            listOf("VIP 2", "ann", "Email: ann@example.com", "2027-01-01", "1000 B", "250 B", "50 B", "250 B / 1000 B", "9.90"),
            texts(R.id.textVip, R.id.textName, R.id.textEmail, R.id.textVipExpireDate, R.id.textTrafficTotal,
                R.id.textTrafficUsed, R.id.textTrafficToday, R.id.textTrafficProgress, R.id.textMoney)
        )
        assertEquals(25, page.requireView().findViewById<ProgressBar>(R.id.progressTraffic)!!.progress)
        val image = page.requireView().findViewById<ImageView>(R.id.image)!!
        // The bitmap comes from another thread through the main looper, so the looper is run until
        // it lands.
        awaitMain { image.drawable != null }
        assertNotNull(image.drawable)
    }

    @Test
    fun refreshesWhenShownSignedInOrUpdatedAndClearsANonVipUser() {
        // Creates the page with nobody signed in, so the names below come from later refreshes.
        page
        UserInfoHolder.user = vip("ann")
        (controller.get().findViewCached(R.id.viewPager) as ViewPager).currentItem = 2
        assertEquals(listOf("ann"), texts(R.id.textName))
        UserInfoHolder.user = vip("cy")
        post("sign_in_status_changed", SignStatusEvent())
        assertEquals(listOf("cy"), texts(R.id.textName))
        // Detaching destroys the view, so the next update finds none and must be skipped without
        // error.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        post("user_info_updated", "")
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        UserInfoHolder.user = User("bob", "bob@example.com")
        post("user_info_updated", "")
        // A non-VIP user empties name and email, while textVip keeps the previous user's text.
        assertEquals(listOf("", "", "VIP 2"), texts(R.id.textName, R.id.textEmail, R.id.textVip))
    }
}
