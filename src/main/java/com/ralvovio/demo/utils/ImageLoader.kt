/*
 * Downloads and decodes an image on an io thread, then sets it on the view on the main thread;
 * failures are only logged.
 */
package com.ralvovio.demo.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.ralvovio.demo.Logger
import com.ralvovio.demo.Schedulers
import io.reactivex.Single
import java.net.URL

object ImageLoader {
    fun load(context: Context?, view: ImageView?, url: String?) {
        // A null context or view, or a null or empty url, returns without loading.
        if (context == null || view == null || url.isNullOrEmpty()) return
        Single.fromCallable { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .subscribe({ view.setImageBitmap(it) }, { Logger.debug("ImageLoader", "$url: $it") })
    }
}
