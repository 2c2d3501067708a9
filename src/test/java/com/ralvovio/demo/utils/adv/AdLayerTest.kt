/*
 * Tests the ad helpers against a local HTTP server answering the network check: delays and checks
 * before callbacks, direct runs for premium users or with checks off, interstitial order and
 * splash dismissal.
 */
package com.ralvovio.demo.utils.adv

import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ralvovio.demo.*
import com.ralvovio.presentation.bean.User
import com.sun.net.httpserver.HttpServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    /**
     * Port 0 lets the system pick a free port; setUp points the check URL at it.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var status = 204
    @Volatile private var checks = 0
    /** For each run of init: whether it ran on the main thread. */
    private val runs = mutableListOf<Boolean>()
    private val init = Callback { runs += Looper.myLooper() == Looper.getMainLooper() }
    private val config = RemoteConfig.getInstance()
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        // Counts each request and answers with status and no body (length -1).
        server.createContext("/") { checks++; it.sendResponseHeaders(status, -1); it.close() }
        server.start()
        config.networkCheckUrl = "http://127.0.0.1:${server.address.port}/"
        config.adDelayMillis = 200
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun runAfterDelayRunsOnTheMainThreadAfterTheDelayAndThenTheNetworkCheck() {
        AdsHelper.runAfterDelay(init)
        AdsHelper.runAfterDelay(init, true)
        Thread.sleep(100)
        idle()
        // After 100 of the 200 ms, neither call has run its callback or contacted the server.
        assertEquals(0, runs.size + checks)
        awaitMain { runs.size == 2 }
        assertEquals(listOf(true, true), runs)
        // Only the second call, the one passing true, made a check.
        assertEquals(1, checks)
    }

    @Test
    fun runIfAllowedRunsAtOnceForPremiumOrWithoutTheCheckElseOnceItPasses() {
        UserInfoHolder.user = User(isVip = true)
        AdsHelper.runIfAllowed(init)
        UserInfoHolder.user = null
        config.networkCheckEnabled = false
        AdsHelper.runIfAllowed(init)
        config.networkCheckEnabled = true
        AdsHelper.runIfAllowed(null)
        AdsHelper.runIfAllowed(init)
        // The premium and check-off calls ran synchronously; the checked one has not run yet.
        assertEquals(listOf(true, true), runs)
        awaitMain { runs.size == 3 }
        // From here the server answers 500, which must keep the callback from running.
        status = 500
        AdsHelper.runIfAllowed(init)
        Thread.sleep(500)
        idle()
        assertEquals(3, runs.size)
        assertEquals(3, checks)
    }

    @Test
    fun interstitialsLoadWhereUnitIdsAreAndShowConnectFirstThenSplash() {
        // Lines maps to an empty interstitial unit id and gets no loader.
        assertNull(AdManager.loadInterstitial(activity, AdPlacement.Lines))
        val ads = mutableListOf<InterstitialAd>()
        AdManager.loadInterstitial(activity, AdPlacement.Connect)!!.subscribe { ads += it }
        AdManager.initAll(activity, null)
        // Load answers are posted to the main looper, so idle delivers them.
        idle()
        assertEquals(1, ads.size)
        assertTrue(AdManager.isReady(AdPlacement.Splash) && AdManager.isReady(null))
        assertFalse(AdManager.isReady(AdPlacement.Lines))
        // With no placement, the Connect ad is shown first, then Splash; each shown ad is used up.
        assertTrue(AdManager.showIfReady(activity, null))
        assertFalse(AdManager.isReady(AdPlacement.Connect))
        assertTrue(AdManager.showIfReady(activity, null))
        assertFalse(AdManager.showIfReady(activity, null) || AdManager.showIfReady(activity, AdPlacement.Splash))
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun showSplashCallsTheListenerOnceTheAdCloses() {
        var closed = false
        // Only Splash maps to a splash unit id, so Connect is refused.
        assertFalse(AdManager.showSplash(activity, AdPlacement.Connect) { closed = true })
        assertTrue(AdManager.showSplash(activity, AdPlacement.Splash) { closed = true })
        idle()
        assertFalse(closed)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertTrue(closed)
    }
}
