/*
 * Stores the rewarded ad on HomeActivity when it loads and sets the field to null when loading
 * fails, so a null rewardedAd means no ad is ready to show.
 */
package home;

import com.dordero.ocr.textscanner.HomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the home screen's loaded rewarded ad; showRewardedAd attaches its callback.
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {
    public final HomeActivity activity;

    public RewardedLoadListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Each load replaces any ad held before.
        activity.rewardedAd = rewardedAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.rewardedAd = null;
    }
}
