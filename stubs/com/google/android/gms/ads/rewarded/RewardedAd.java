// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> callback) {
        answer(callback, new RewardedAd());
    }
}
