// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static float appVolume = 1f;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener at once; the real SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }

    public static float getAppVolume() {
        return appVolume;
    }
}
