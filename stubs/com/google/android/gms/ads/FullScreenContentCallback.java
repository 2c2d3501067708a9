// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    /** The ad was closed. */
    public void OooO0O0() {}

    /** The ad is showing. */
    public void OooO0o0() {}
}
