/*
 * Checks that app start sets the ad volume and that returning to the foreground shows an app-open
 * ad, but not while one is showing.
 */
package com.ralvovio.demo.utils.adv

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.android.gms.ads.MobileAds
import com.ralvovio.demo.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Alone in its class (and so its JVM): ProcessLifecycleOwner is one per process. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    @Test
    fun appStartInitialisesAdsAndShowsAnAppOpenAdAtEachStart() {
        // Read before launch: the application's onCreate has already run when the test starts.
        assertEquals(0.2f, MobileAds.getAppVolume())
        // Starts ProcessLifecycleOwner, which the restarts rely on to see the app leave and
        // return.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val controller = launch()
        assertEquals(0, ShadowDialog.getShownDialogs().size)
        // ProcessLifecycleOwner reports the app stopped only a moment after pause, so the clock
        // moves first.
        val restart = {
            controller.pause()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            controller.stop().restart().resume()
            idle()
        }
        restart()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        restart()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        dialog.dismiss()
        idle()
        restart()
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
