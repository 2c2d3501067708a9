// Stand-in for the Google Mobile Ads SDK, which is not served.
// The full-screen ads' common part: show() puts a plain dialog over the activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Ad").setOnDismissListener(d -> {
            if (callback != null) callback.OooO0O0();
        }).show();
        if (callback != null) callback.OooO0o0();
    }

    /** Every load succeeds: the ad arrives on the main looper. */
    protected static <T> void answer(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
