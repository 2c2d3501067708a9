// Stand-in for the Google Mobile Ads SDK (not served).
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

    /**
     * Shows a dialog here; the real SDK opens its own full-screen activity.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Ad").setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }).show();
        if (callback != null) callback.onAdShowedFullScreenContent();
    }

    protected static <T> void answer(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
