// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdShowedFullScreenContent() {}
}
