// Stand-in for Google Mobile Ads' RewardedInterstitialAd under the name the code uses: a load reports loaded.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class cq extends FullScreenAd {
    cq(String adUnitId) {
        super(adUnitId);
    }

    /** RewardedInterstitialAd.load. */
    public static void a(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        post(() -> callback.onAdLoaded(new cq(adUnitId)));
    }
}
