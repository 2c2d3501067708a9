package com.ralvovio.demo

import android.os.Looper
import com.ralvovio.demo.ui.MainNewActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the manifest's launcher activity as the phone does. */
@Suppress("UNCHECKED_CAST")
fun launch(): ActivityController<MainNewActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className) as Class<MainNewActivity>
    return Robolectric.buildActivity(type, intent).setup().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until done(), for work handed back by other threads. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        idle()
    }
}
