package helpers;

import com.dordero.ocr.textscanner.CroppingActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.cq;

/** Keeps CroppingActivity's loaded rewarded interstitial; a failed load leaves none. */
public class CroppingRewardedCallback extends RewardedInterstitialAdLoadCallback {
    public final CroppingActivity activity;

    public CroppingRewardedCallback(CroppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(cq rewardedInterstitialAd) {
        activity.rewardedAd = rewardedInterstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }
}
