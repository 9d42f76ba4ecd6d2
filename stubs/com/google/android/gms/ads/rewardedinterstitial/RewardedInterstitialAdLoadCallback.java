// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (the ad is the class the code calls cq).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.cq;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(cq rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
